package life.ongo.android.app.models.local.subscription

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import org.threeten.bp.ZonedDateTime

/**
 * The user's subscription as the settings show it: the store it was bought in, its cost and
 * period, the next payment, and the page where it is managed. The texts say how to cancel it with
 * that store.
 */
data class SubscriptionPlan(
    val provider: SubscriptionProvider = SubscriptionProvider.NONE,
    val cost: String? = null,
    val nextPaymentDate: ZonedDateTime? = null,
    val actionUrl: String? = null,
    val planPeriod: String? = null
) {
    val titleText: Int
        get() = if (provider == SubscriptionProvider.NONE) {
            R.string.settings_subscription_title_check_out_plans
        } else {
            R.string.settings_subscription_title_member
        }

    val stepsText: Int
        get() = when (provider) {
            SubscriptionProvider.GOOGLE_PLAY -> R.string.subscription_cancel_steps_google
            SubscriptionProvider.APP_STORE -> R.string.subscription_cancel_steps_apple
            SubscriptionProvider.WEB_PAYMENTS -> R.string.subscription_cancel_steps_web
            else -> R.string.subscription_cancel_steps_support
        }

    val buttonText: Int
        get() = when (provider) {
            SubscriptionProvider.GOOGLE_PLAY -> R.string.subscription_cancel_button_google
            SubscriptionProvider.APP_STORE -> R.string.ok
            SubscriptionProvider.WEB_PAYMENTS -> R.string.subscription_cancel_button_web
            else -> R.string.subscription_cancel_button_support
        }
}
