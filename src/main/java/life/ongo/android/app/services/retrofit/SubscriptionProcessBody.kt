package life.ongo.android.app.services.retrofit

/**
 * A Google Play purchase for the server to check and turn into a membership.
 */
class SubscriptionProcessBody(
    val productId: String,
    val purchaseToken: String
)
