package life.ongo.android.app.models.local.subscription

import org.threeten.bp.ZonedDateTime

/**
 * The user's subscription as the settings show it: the store it was bought in, its cost and
 * period, the next payment, and the page where it is managed.
 */
data class SubscriptionPlan(
    val provider: SubscriptionProvider = SubscriptionProvider.NONE,
    val cost: String? = null,
    val nextPaymentDate: ZonedDateTime? = null,
    val actionUrl: String? = null,
    val planPeriod: String? = null
)
