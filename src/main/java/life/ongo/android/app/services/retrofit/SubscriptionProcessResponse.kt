package life.ongo.android.app.services.retrofit

import org.threeten.bp.ZonedDateTime

/**
 * The membership a processed purchase gives: until when it runs.
 */
class SubscriptionProcessResponse(
    val membershipExpires: ZonedDateTime? = null
)
