/*
 * A single click listener whose branch is picked by kind, with target cast to whatever type that
 * branch needs, so a mismatched target and kind fail with ClassCastException only when clicked.
 * Kind 1 starts the run tracker service in the foreground and then opens RunTrackerActivity, kind
 * 2 dismisses the community options dialog, kind 3 opens a treadmill input dialog for the
 * fragment, and kind 5 moves from the cancellation confirmation to the survey.
 */
package listeners

import android.content.Intent
import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.fragments.community.CommunityOptionBottomDialog
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationConfirmationFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.view.TreadmillInputDialog

/** Click listener whose behaviour on [target] is chosen by [kind]. */
class OnClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Kinds not listed, 4 among them, run the else branch, which calls target as a (View) ->
        // Unit with the clicked view.
        when (kind) {
            1 -> {
                val activity = target as OGActivity
                x.D("app-pressed-quick-action", null)
                // The service start and the activity launch both happen only when
                // canStartRunTracker() returns true; otherwise nothing follows the x.D call.
                if (OGCommunityManager.canStartRunTracker()) {
                    ContextCompat.startForegroundService(activity, Intent(activity, OGRunTrackerService::class.java))
                    activity.startActivity(Intent(activity, RunTrackerActivity::class.java))
                }
            }
            2 -> (target as CommunityOptionBottomDialog).dismiss()
            3 -> {
                val fragment = target as TreadmillInputFragment
                // Each half of selectedDistance is read as a Number and truncated by toInt(), so a
                // value of 4.8 reaches the dialog as 4.
                val first = (fragment.selectedDistance.first as Number).toInt()
                val second = (fragment.selectedDistance.second as Number).toInt()
                val context = fragment.requireContext()
                val dialog = TreadmillInputDialog(context, first, second)
                // The fragment is set as listener before show(), so it is in place from the
                // dialog's first display.
                dialog.listener = fragment
                dialog.show()
            }
            5 -> {
                val fragment = target as SubscriptionCancellationConfirmationFragment
                // The event is logged and navigation is requested before the view model moves on
                // to the survey's first step.
                x.D("byg_cancel_plan", null)
                val directions = ActionOnlyNavDirections(R.id.action_subscriptionCancellationConfirmationFragment_to_subscriptionCancellationSurveyFragment)
                r0_2.j(m_2.C(fragment), directions)
                fragment.viewModel.nextStep()
            }
            else -> (target as (View) -> Unit).invoke(view)
        }
    }
}
