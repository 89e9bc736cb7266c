/*
 * Handles three clicks keyed by kind: the rating prompt's never-show-again choice, the login
 * button, and, for any other kind, reloading a completed session's summary.
 */
package app.listeners

import android.view.View
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import org.threeten.bp.ZonedDateTime

class ViewClickHandler(val target: Any, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val fragment = target as ReviewDialogFragment
                // Writes the never-show flag into the appUsage preferences; apply saves it in the
                // background without blocking the click.
                val editor = fragment.ratingTracker.getPreferences("appUsage").edit()
                editor.putBoolean("neverShowRatingsPrompt", true)
                editor.apply()
                val prefs = fragment.ratingTracker
                val time = ZonedDateTime.now()
                // The current time is also saved as the ask-later time, alongside the never-show
                // flag.
                prefs.saveAskLaterTime(time)
                androidx.compose.material.x.D("ratings-input-do-not-show-again", null)
                // The dialog is popped only after both preference writes have been issued.
                androidx.compose.animation.core.m_2.C(fragment).popBackStack()
            }
            4 -> {
                (target as OnboardingLoginFragment).onLoginClicked()
            }
            else -> {
                val fragment = target as SessionCompleteV2Fragment
                // The summary is reloaded for the sessionCompleteId from the nav args, with false
                // as the second argument.
                fragment.viewModel.loadSessionSummary(fragment.navArgsLazy.sessionCompleteId, false)
            }
        }
    }
}
