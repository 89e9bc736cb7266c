package life.ongo.android.app.services.retrofit

/**
 * How many notifications the current user has not read.
 */
class HomeUnreadCountResponse(
    val unreadCount: Int? = null
)
