/*
 * Runs the goal step of account setup. Each pick rebuilds the option list from two string arrays,
 * records the choice and enables Next. Next saves the goal on an IO coroutine, logs the step, then
 * returns to the main thread to open the paywall or to start the main activity and finish this
 * one. onNextClicked does nothing until a choice is made.
 */
package life.ongo.android.app.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import api.service.ExpGoal
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupClickListener
import life.ongo.android.app.adapters.account_setup.AccountSetupOptionAdapter
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import life.ongo.android.app.utils.AuthUtil
import ui.binding.AbstractAccountSetupGoalBinding

/**
 * Second step of account setup: the user picks a goal. Next saves it, then goes on to the paywall
 * when the community sells memberships and the user has none, or to the app.
 */
class AccountSetupGoalFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {

    lateinit var binding: AbstractAccountSetupGoalBinding
    lateinit var communityManager: OGCommunityManager
    lateinit var authUtil: AuthUtil

    /**
     * Set only by onOptionSelected, and null until the user picks.
     */
    private var selectedGoal: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_setup_goal, container, false)

        val component = OGApplication.getComponent() as AppComponent
        communityManager = component.communityManagerProvider.get()
        authUtil = component.authUtilProvider.get()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = createAdapter()
        }
        // Next waits for a choice.
        binding.accountSetupGoalNext.isEnabled = false
        binding.accountSetupGoalNext.setOnClickListener(AccountSetupClickListener(this, 1))
        return binding.root
    }

    override fun onOptionSelected(value: String) {
        // A blank value is ignored, so the choice and the Next button stay as they were.
        if (value.isBlank()) return
        selectedGoal = value
        // A new adapter replaces the old one, so every option is re-marked against the new value.
        binding.recyclerView.adapter = createAdapter(value)
        binding.accountSetupGoalNext.isEnabled = true
    }

    private fun createAdapter(selected: String? = null): AccountSetupOptionAdapter {
        val labels = resources.getStringArray(R.array.account_setup_goal_labels)
        val values = resources.getStringArray(R.array.account_setup_goal_values)
        // Labels and values are paired by index, so the values array needs at least as many
        // entries as labels. An option is marked only when its value equals the chosen one, so
        // with no choice (null) none is marked.
        val options = labels.mapIndexed { idx, label -> AccountSetupOption(label, values[idx], values[idx] == selected) }
        return AccountSetupOptionAdapter(options, this)
    }

    fun onNextClicked() {
        val goal = selectedGoal ?: return
        // The save and the membership check run off the main thread, and lifecycleScope cancels
        // them if the fragment's lifecycle ends first.
        lifecycleScope.launch(Dispatchers.IO) {
            communityManager.updateExpGoal(ExpGoal(goal = goal))
            x.D("signup-advance-next", null)
            val allowPayments = OGCommunityManager.currentCommunity?.allowPayments == true
            // The paywall is taken only when payments are allowed, loggedIn's value is exactly
            // false (null does not count) and checkMembership returns false. Any other case goes
            // to the app.
            val navToPaywall = allowPayments && AuthUtil.loggedIn.value == false && !authUtil.checkMembership()
            // Navigating and starting an activity touch the UI, so they run back on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (navToPaywall) {
                    findNavController().navigate(
                        AccountSetupExperienceFragmentDirections.actionToPaywall(
                            showMembershipDeniedAlert = false,
                            paywallContext = PaywallContext.ONBOARDING.context
                        )
                    )
                } else {
                    startActivity(Intent(context, OGActivity::class.java))
                    // Finishing the host activity means the setup screens are not returned to from
                    // the app.
                    activity?.finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        x.E("onboarding-goal", null)
    }
}
