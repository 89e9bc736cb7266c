package life.ongo.android.app.models.api.home

import com.squareup.moshi.Json

/**
 * A notification of the current user; deepLink is the app link it opens.
 */
class OGUserNotification(
    @Json(name = "_id") val objectId: String? = null,
    val deepLink: String? = null
)
