package life.ongo.android.app.services.retrofit

import org.threeten.bp.ZonedDateTime

/**
 * Where the user's membership comes from, when it ends, and the page to cancel it on.
 */
class SubscriptionCancellationResponse(
    val membershipSource: String? = null,
    val membershipExpires: ZonedDateTime? = null,
    val url: String? = null
)
