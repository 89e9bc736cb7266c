package life.ongo.android.app.services.retrofit

import life.ongo.android.app.models.api.home.OGUserNotification

/**
 * A page of the current user's notifications.
 */
class HomeUserNotificationResponse(
    val results: List<OGUserNotification> = emptyList()
)
