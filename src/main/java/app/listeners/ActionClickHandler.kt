/*
 * Routes a click to one of five screen actions, chosen by kind and carried out on target after a
 * cast to the type that branch needs. Kinds 2 to 5 each have their own branch, and every other
 * kind falls to the subscription-cancellation branch, so a mismatched target throws
 * ClassCastException instead of doing nothing.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.screens.ActionScreen
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.activity.ActivityElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.viewmodels.DordaToViewModel
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import java.util.UUID

/**
 * One instance is bound to a single target and kind, and onClick ignores the clicked view, so the
 * same handler behaves the same wherever it is attached.
 */
class ActionClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                (target as ActionScreen).performAction()
            }
            3 -> {
                val fragment = target as DordaToFragment
                // The offline container is hidden before loadProgram is called, so the offline
                // view is already gone when the program reload starts for the id from the
                // fragment's args.
                fragment.binding.dordaToOfflineContainer.visibility = View.GONE
                val viewModel: DordaToViewModel = fragment.viewModel
                viewModel.loadProgram(fragment.args.programId, false)
            }
            4 -> {
                val fragment: Fragment = target as RunTrackerTreadmillFragment
                // The transition string is passed only while the fragment has a context, so a
                // click after the fragment is detached does nothing.
                fragment.context?.let {
                    androidx.fragment.app.n_2.f(
                        "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RUNNING",
                        it
                    )
                }
            }
            5 -> {
                val fragment = target as ActivityElementFragment
                val metaData = fragment.metaData
                // With no metaData the click is ignored and no activity starts.
                if (metaData != null) {
                    val intent = Intent(fragment.requireContext(), RunTrackerActivity::class.java)
                    intent.putExtra("metaData", metaData)
                    // Request code 1 is the code the fragment's onActivityResult receives when
                    // RunTrackerActivity returns.
                    fragment.startActivityForResult(intent, 1)
                }
            }
            else -> {
                // Reached for any kind other than 2 to 5, including 0 and 1, so target must be a
                // SubscriptionSettingsFragment for those values.
                val fragment = target as SubscriptionSettingsFragment
                androidx.compose.material.x.D("settings_subscription_cancel", null)
                val model: SubscriptionCancellationViewModel = fragment.viewModel
                // The step is reset to 0, stepState is passed 0 as well, and a new random session
                // id is assigned, so each opening of the cancellation flow starts from its first
                // step under a fresh id.
                model.step = 0
                androidx.activity.s.u0(model.stepState, 0)
                model.sessionId = UUID.randomUUID().toString()
                // The action id leads from subscription settings to the cancellation dialog.
                val directions = ActionOnlyNavDirections(R.id.action_subscriptionSettingsFragment_to_subscriptionCancellationDialogFragment)
                androidx.compose.material.r0_2.j(androidx.compose.animation.core.m_2.C(fragment), directions)
            }
        }
    }
}
