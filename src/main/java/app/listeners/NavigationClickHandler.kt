/*
 * Handles four clicks keyed by kind: opening a carousel session, dismissing a community tip
 * dialog, sending onboarding toward login, and, for every other kind, moving a counter pager
 * forward one page.
 */
package app.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarouselSession
import navigation.SessionNavigationHelper

class NavigationClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val session = target as OGHomeCardProgramCarouselSession
                // The session route is built only from the session's objectId and isPremium flag.
                val directions = SessionNavigationHelper.actionToSession(session.objectId, session.isPremium)
                // The nav controller is found from the clicked view, so a null view throws
                // NullPointerException here.
                androidx.compose.material.r0_2.j(Navigation.findNavController(view!!), directions)
            }
            4 -> {
                (target as CommunityInfoTipDialogFragment).dismiss()
            }
            5 -> {
                val fragment = target as OnboardingLandingFragment
                androidx.compose.material.x.D("splash-pressed-login", null)
                val directions = ActionOnlyNavDirections(R.id.action_onboardingLandingFragment_to_onboardingLoginFragment)
                androidx.compose.material.r0_2.j(androidx.compose.animation.core.m_2.C(fragment), directions)
            }
            else -> {
                // Reached for any kind other than 3, 4 and 5, and adds one to the page, the
                // reverse of ClickHandler kind 6; no upper bound is checked.
                val pager = (target as CounterElementFragment).viewPager
                pager.currentItem = pager.currentItem + 1
            }
        }
    }
}
