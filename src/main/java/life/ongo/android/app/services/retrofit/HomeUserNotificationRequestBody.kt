package life.ongo.android.app.services.retrofit

/**
 * Body of the recent notifications request; it carries no filter.
 */
class HomeUserNotificationRequestBody
