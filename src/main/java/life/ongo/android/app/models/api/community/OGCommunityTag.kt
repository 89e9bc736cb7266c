package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import life.ongo.android.app.models.api.common.OGResourceFile

/**
 * A tag of the library with its image.
 */
data class OGCommunityTag(
    @Json(name = "_id") val objectId: String? = null,
    val name: String? = null,
    val resourceFile: OGResourceFile? = null
)
