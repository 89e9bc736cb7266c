/*
 * Builds the navigation directions out of the experience step of account setup: a plain action to
 * the goal step, and a paywall action with two arguments. The companion's factories are the entry
 * points, and actionToPaywall wraps its arguments in ActionToPaywall, whose arguments getter
 * builds a fresh Bundle on each read.
 */
package life.ongo.android.app.fragments.account_setup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Where account setup goes next: the goal step, or the paywall (the graph's global action) with
 * where it was opened from.
 */
class AccountSetupExperienceFragmentDirections private constructor() {

    data class ActionToPaywall(
        val showMembershipDeniedAlert: Boolean = false,
        val paywallContext: String = "ONBOARDING"
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_paywall

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("showMembershipDeniedAlert", showMembershipDeniedAlert)
                // The paywall context is stored under the key "context" rather than its property
                // name, so the destination must read that key.
                putString("context", paywallContext)
            }
    }

    companion object {
        fun actionAccountSetupExperienceFragmentToAccountSetupGoalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountSetupExperienceFragment_to_accountSetupGoalFragment)

        fun actionToPaywall(showMembershipDeniedAlert: Boolean = false, paywallContext: String = "ONBOARDING"): NavDirections =
            ActionToPaywall(showMembershipDeniedAlert, paywallContext)
    }
}
