package notification

import life.ongo.android.app.models.api.home.OGUserNotification

/**
 * A row of the notifications inbox: the label of a section, or one notification.
 */
data class HomeNotification(
    val section: String? = null,
    val notification: OGUserNotification? = null
)
