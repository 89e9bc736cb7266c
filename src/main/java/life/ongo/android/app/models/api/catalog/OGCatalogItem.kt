package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json
import library.adapters.LibraryItem
import life.ongo.android.app.models.api.community.OGCommunityTag

/**
 * A card of the library: a session, a program (itemCount sessions) or a download (downloadSize
 * bytes). A category card of the library carries the tag it lists in tagId; isLibrary marks
 * cards of the library screen.
 */
data class OGCatalogItem(
    @Json(name = "_id") var objectId: String? = null,
    var title: String? = null,
    var type: OGCatalogItemType? = null,
    var durationMinutes: Int? = null,
    var coverUrl: String? = null,
    var coverImageHideOverlays: Boolean = false,
    var isPremium: Boolean = false,
    var itemCount: Int? = null,
    var downloadSize: Long = 0,
    var tags: List<OGCommunityTag>? = null,
    var tagId: String? = null,
    var isLibrary: Boolean = false
) {
    /** The item as a row of the library list: a category row when it lists a tag, else a card. */
    fun toLibraryCatalogItem(): LibraryItem = LibraryItem(if (tagId != null) 2 else 3, this)
}
