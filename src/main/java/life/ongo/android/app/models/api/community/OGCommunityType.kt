package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json

/**
 * The kind of community, which picks the stats its profiles show.
 */
enum class OGCommunityType {
    @Json(name = "general")
    GENERAL,

    @Json(name = "running")
    RUNNING
}
