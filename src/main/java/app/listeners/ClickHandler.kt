/*
 * Handles four clicks keyed by kind 3 to 6: closing a community tip dialog, sending onboarding
 * toward account creation, toggling run tracker mute, and stepping a counter pager back one page.
 */
package app.listeners

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment

/**
 * kind picks the branch, and target must be the type that branch casts to or onClick throws
 * ClassCastException. A kind without a branch does nothing.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                (target as CommunityInfoTipDialogFragment).dismiss()
            }
            4 -> {
                val fragment = target as OnboardingLandingFragment
                androidx.compose.material.x.D("splash-pressed-signup", null)
                val directions = ActionOnlyNavDirections(R.id.action_onboardingLandingFragment_to_onboardingCreateAccountFragment)
                androidx.compose.material.r0_2.j(androidx.compose.animation.core.m_2.C(fragment), directions)
            }
            5 -> {
                val fragment = target as RunTrackerMapFragment
                // The flag is flipped before the icon is chosen, so the icon shows the new state;
                // for example, going from unmuted to muted shows icon_volume_off.
                fragment.isMuted = !fragment.isMuted
                val volumeButton = fragment.binding.volumeButton
                val context = fragment.requireContext()
                val icon = if (fragment.isMuted) R.drawable.icon_volume_off else R.drawable.icon_volume
                volumeButton.setImageDrawable(AppCompatResources.getDrawable(context, icon))
                // The mute request string is passed only while the fragment has a context, but the
                // flag and icon above change either way.
                fragment.context?.let {
                    androidx.fragment.app.n_2.f(
                        "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_MUTE_VOLUMN",
                        it
                    )
                }
            }
            6 -> {
                val pager = (target as CounterElementFragment).viewPager
                // No bound is checked here, so from page 0 the value assigned is -1.
                pager.currentItem = pager.currentItem - 1
            }
        }
    }
}
