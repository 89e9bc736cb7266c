/*
 * Dispatches a click by caseId to one of five actions, each casting target to the type it expects.
 * The cases show attachment options, pick report option two, apply a share post type, close the
 * paywall, or step back in subscription cancellation. Closing the paywall pops the back stack
 * unless the paywall context is ONBOARDING; then it starts OGActivity and finishes the current
 * activity. The cancellation step never goes below zero.
 */
package io.intercom.android.sdk.helpcenter.search

import android.content.Intent
import android.view.View

import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.material.x
import androidx.navigation.fragment.NavHostFragment

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment

class SwitchingClickListener(
    private val target: Any,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any caseId other than 1 to 4, including negative values, falls through to the
        // subscription-cancellation branch.
        when (caseId) {
            1 -> {
                (target as CommunityEntityDetailFragment).showAttachmentOptions()
            }
            2 -> {
                (target as CommunityReportDialogFragment).resetOptions()
                (target as CommunityReportDialogFragment).optionTwoSelected.set(true)
            }
            3 -> {
                (target as CommunityShareFragment).applyPostType(Triple(1, true, false))
            }
            4 -> {
                val fragment = target as PaymentFragment
                val paywallContextKey = fragment.paywallContext.context
                x.D("paywall-closed", s.m0(Pair("context", paywallContextKey)))
                // Example: a paywall opened from any context except ONBOARDING is simply popped,
                // while one opened in onboarding has no screen to return to and moves on to
                // OGActivity.
                if (fragment.paywallContext != PaywallContext.ONBOARDING) {
                    m_2.C(fragment).popBackStack()
                } else {
                    fragment.startActivity(Intent(fragment.context, OGActivity::class.java))
                    // If the fragment is no longer attached, activity is null and finish is
                    // skipped.
                    fragment.activity?.finish()
                }
            }
            else -> {
                val fragment = target as SubscriptionCancellationDialogFragment
                // On the first step the nested navigation graph is popped as well
                if (fragment.viewModel.step == 1) {
                    val navHostFragment = fragment.childFragmentManager
                        .findFragmentById(R.id.subscriptionCancelModalNavContainer) as? NavHostFragment
                    // The safe cast yields null when the container is missing or holds another
                    // fragment type; the nested pop is then skipped, and the step is still
                    // decremented.
                    if (navHostFragment != null) {
                        navHostFragment.navController.popBackStack()
                    }
                }
                val model = fragment.viewModel
                var step = model.step
                // Step 1 becomes 0 and step 0 stays 0, so the counter never goes negative; the new
                // value is written to both step and stepState.
                if (step > 0) {
                    step--
                    model.step = step
                    s.u0(model.stepState, step)
                }
            }
        }
    }
}
