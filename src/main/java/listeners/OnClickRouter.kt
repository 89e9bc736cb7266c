/*
 * A click listener that routes by kind, casting target to the fragment each branch needs. Kind 2
 * closes the review feedback dialog, kind 3 closes the paywall, kind 4 hands treadmill results on
 * to the run summary, kind 5 saves the password, and any other kind, 1 included, calls target as a
 * (View) -> Unit with the clicked view.
 */
package listeners

import android.content.Intent
import android.view.View
import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.misc.ReviewFeedbackDialogFragment
import life.ongo.android.app.fragments.payments.LegacyPaymentFragment
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillInputFragmentDirections
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.settings.CreatePasswordFragment

/** Click listener whose behaviour on [target] is chosen by [kind]. */
class OnClickRouter(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val fragment = target as ReviewFeedbackDialogFragment
                x.D("ratings-feedback-cancelled", null)
                // popBackStack() runs twice, so two entries come off the back stack rather than
                // one.
                m_2.C(fragment).popBackStack()
                m_2.C(fragment).popBackStack()
            }
            3 -> {
                val fragment = target as LegacyPaymentFragment
                val context = fragment.paywallContext.context
                x.D("paywall-closed", s.m0(Pair("context", context)))
                // Only the ONBOARDING context starts OGActivity and finishes the host activity;
                // every other context pops the back stack. If fragment.activity is null,
                // OGActivity is still started but nothing is finished.
                if (fragment.paywallContext != PaywallContext.ONBOARDING) {
                    m_2.C(fragment).popBackStack()
                } else {
                    fragment.startActivity(Intent(fragment.context, OGActivity::class.java))
                    fragment.activity?.finish()
                }
            }
            4 -> {
                val fragment = target as TreadmillInputFragment
                val presenter = fragment.args.presenter
                // The presenter takes the new duration and distance before it is passed into the
                // navigation directions below.
                presenter.secondsElapsed = fragment.duration
                presenter.distanceTraveled = fragment.distance
                val intent = Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_UPDATE_TREADMILL_ACTION")
                intent.putExtra("treadmillDuration", fragment.duration)
                intent.putExtra("treadmillDistance", fragment.distance)
                // The same values go out in the broadcast; if fragment.context is null the
                // broadcast is skipped, while the presenter update and the navigation still
                // happen.
                fragment.context?.sendBroadcast(intent)
                val directions = RunTrackerTreadmillInputFragmentDirections.actionRunTrackerTreadmillInputFragmentToRunSummaryFragment(presenter)
                r0_2.j(m_2.C(fragment), directions)
            }
            5 -> (target as CreatePasswordFragment).onSavePassword()
            else -> (target as (View) -> Unit).invoke(view)
        }
    }
}
