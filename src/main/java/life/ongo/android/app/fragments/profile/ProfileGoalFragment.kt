/*
 * Lets the signed-in user pick a goal from a list built from string resource arrays, reusing the
 * account-setup goal layout with its progress indicator and next button hidden. A pick comes back
 * through onOptionSelected, which saves the goal and forces a profile reload on a background
 * coroutine. It then returns to the previous screen on the main thread. The bottom navigation is
 * hidden on each resume.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import api.service.ExpGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupOptionAdapter
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import life.ongo.android.app.viewmodels.ProfileViewModel
import ui.binding.AbstractAccountSetupGoalBinding

class ProfileGoalFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {

    lateinit var binding: AbstractAccountSetupGoalBinding
    lateinit var communityManager: OGCommunityManager
    lateinit var viewModel: ProfileViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_setup_goal, container, false)

        val component = (OGApplication.getComponent() as AppComponent)
        this.communityManager = component.communityManagerProvider.get()
        this.viewModel = component.profileViewModelProvider.get()

        binding.accountSetupGoalProgressIndicator.visibility = View.GONE
        binding.accountSetupGoalNext.visibility = View.GONE

        resources.run {
            // Labels and values are paired by index, so values needs at least as many entries as
            // labels or the loop throws ArrayIndexOutOfBoundsException.
            val labels = getStringArray(R.array.account_setup_goal_labels)
            val values = getStringArray(R.array.account_setup_goal_values)
            val icons = obtainTypedArray(R.array.account_setup_goal_icons)

            val options = ArrayList<AccountSetupOption>()
            for (i in labels.indices) {
                // Every option starts unselected.
                options.add(AccountSetupOption(labels[i], values[i], false))
            }

            // A TypedArray must be recycled after use and cannot be read afterwards.
            icons.recycle()
            val adapter = AccountSetupOptionAdapter(options, this@ProfileGoalFragment)
            with(binding.recyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        (activity as? OGActivity)?.setBottomNavigationVisible(false)
    }

    override fun onOptionSelected(value: String) {
        // Empty or whitespace-only values are ignored: nothing is saved and the screen stays open.
        if (value.isBlank()) {
            return
        }

        // The goal update and the profile reload run on the IO dispatcher, in a coroutine tied to
        // this fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            communityManager.updateExpGoal(ExpGoal(goal = value))
            // Runs after the update so that the reloaded profile includes the new goal.
            viewModel.loadLoggedInUserProfile(forceRefresh = true)

            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the background work ran;
                // findNavController would then throw, so the pop is skipped.
                if (host != null && isAdded) {
                    findNavController().popBackStack()
                }
            }
        }
    }
}
