package life.ongo.android.app.models.api.home

import com.squareup.moshi.Json
import org.threeten.bp.ZonedDateTime

/**
 * A notification of the current user; deepLink is the app link it opens. The inbox shows its
 * title and body, when it came, and whether it was read.
 */
class OGUserNotification(
    @Json(name = "_id") val objectId: String? = null,
    val deepLink: String? = null,
    val title: String? = null,
    val body: String? = null,
    val read: Boolean = false,
    val createdAt: ZonedDateTime? = null
)
