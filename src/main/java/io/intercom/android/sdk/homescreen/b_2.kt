/*
 * One click listener serves several screens: the kind fixed at construction picks which branch
 * runs on each click, and each branch casts the same target to the type that branch needs.
 */
package io.intercom.android.sdk.homescreen

import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.fragment.app.n_2
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.activity.StopwatchElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.models.api.session.OGActivityLog
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * Kind decides how target is cast, and every value outside 1 to 3 does nothing.
 */
class b_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(view)
            }
            2 -> { // onboarding forgot password
                val fragment = target as OnboardingLoginFragment
                // Builds directions carrying only the destination action id, with no arguments.
                val action = ActionOnlyNavDirections(R.id.action_onboardingLoginFragment_to_onboardingForgotPasswordFragment)
                r0_2.j(m_2.C(fragment), action)
            }
            3 -> { // notify that the run tracker transition has finished
                val fragment = target as RunTrackerTreadmillFragment
                // Context is null when the fragment is detached, and then the click does nothing.
                fragment.context?.let {
                    n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_FINISHED", it)
                }
            }
        }
    }
}
