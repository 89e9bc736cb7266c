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
 * Kind decides how target is cast, and every value outside 1 to 4 falls through to the yes/no
 * answer.
 */
class b_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The cast is unchecked, so a lambda with the wrong parameter type fails only when
                // invoked.
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(view)
            }
            2 -> { // onboarding forgot password
                val fragment = target as OnboardingLoginFragment
                val action = ActionOnlyNavDirections(R.id.action_onboardingLoginFragment_to_onboardingForgotPasswordFragment)
                r0_2.j(m_2.C(fragment), action)
            }
            3 -> { // notify that the run tracker transition has finished
                val fragment = target as RunTrackerTreadmillFragment
                // Nothing is sent while the fragment has no context.
                fragment.context?.let {
                    n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_FINISHED", it)
                }
            }
            4 -> { // StopwatchElementFragment: start or stop the timer
                val fragment = target as StopwatchElementFragment
                // Each click flips the state, so every start resets elapsed time to zero.
                fragment.isRunning = !fragment.isRunning
                if (fragment.isRunning) {
                    fragment.elapsedMillis = 0.0
                    fragment.handler.postDelayed(fragment.timerRunnable, fragment.tickInterval)
                } else {
                    val activityTemplateId = fragment.arguments?.getString("activityTemplateId")
                    val sessionId = fragment.arguments?.getString("sessionId")
                    val seconds = fragment.elapsedMillis / 1000
                    // Stopping removes the pending tick so the timer does not keep advancing after
                    // the log is built.
                    fragment.handler.removeCallbacks(fragment.timerRunnable)
                    // round to two decimals; a decimal comma is turned into a point before parsing
                    val formatted = String.format("%.2f", seconds)
                    // For example, 61234 ms gives 61.234 s, formatted as "61.23" or "61,23" by
                    // locale, then parsed as 61.23.
                    val duration = formatted.replace(",", ".").toDouble()
                    // Each stop gets a fresh group id, so separate timings never share one.
                    val group = UUID.randomUUID().toString()
                    val log = OGActivityLog.duration(duration)
                    log.elementId = fragment.elementId
                    log.activityId = activityTemplateId
                    log.sessionId = sessionId
                    log.group = group
                    log.date = ZonedDateTime.now()
                    fragment.activityLogListener?.onActivityLogsRecorded(listOf(log))
                }
                // This runs after both branches so the views match the new state.
                fragment.updateTimerViews()
            }
            else -> {
                val fragment = target as YesNoElementFragment
                fragment.onAnswerSelected(false)
            }

        }
    }
}
