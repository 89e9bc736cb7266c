package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json

/**
 * A tag of the community's catalog: its id, which tracks list, and its name.
 */
data class CommunityTagDownload(
    @Json(name = "_id") val objectId: String? = null,
    val name: String? = null
)
