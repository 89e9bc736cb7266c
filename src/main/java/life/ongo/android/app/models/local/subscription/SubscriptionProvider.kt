package life.ongo.android.app.models.local.subscription

/**
 * Where the user's membership was bought; id is the membershipSource the server reports.
 */
enum class SubscriptionProvider(val id: String) {
    GOOGLE_PLAY("google_play"),
    APP_STORE("app_store"),
    WEB_PAYMENTS("web_payments"),
    OTHER("other"),
    NONE("none")
}
