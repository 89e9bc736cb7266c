/*
 * Single View click handler whose action is picked by the type code. 0 invokes a (View) -> Unit
 * lambda, 1 advances the goal fragment, 2 clears the share fragment's detail state, 3 finishes the
 * run summary's activity with RESULT_OK, and any other code finishes the session summary's
 * activity.
 */
package life.ongo.android.app.adapters.account_setup

import android.app.Activity
import android.content.Intent
import android.view.View
import life.ongo.android.app.fragments.account_setup.AccountSetupGoalFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.run_tracker.RunSummaryFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment

class AccountSetupClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Only the Function1 type is checked by this cast, because the parameter type is
            // erased.
            0 -> (target as (View) -> Unit).invoke(view)
            1 -> (target as AccountSetupGoalFragment).onNextClicked()
            2 -> (target as CommunityShareFragment).run {
                viewModel.clearDetailStates()
            }
            3 -> (target as RunSummaryFragment).run {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            else -> (target as SessionSummaryFragment).run {
                activity?.let {activity ->
                    val result = Intent().apply {
                        putExtra("isDoneButtonSelected", true)
                    }
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }
}
