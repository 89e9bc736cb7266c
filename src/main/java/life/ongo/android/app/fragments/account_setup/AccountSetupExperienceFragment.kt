/*
 * Shows a single-choice list of experience options during account setup and routes the user onward
 * once they confirm. Each tap stores the chosen value in selectedExperience, rebuilds the adapter
 * so the matching row is marked, and enables the action button. Pressing the button saves the
 * choice through the injected community manager on the IO dispatcher. It then picks the next
 * destination from the member's goal, the community's payment setting and the login and membership
 * state. Finally it switches to the main thread to navigate or to start OGActivity.
 */
package life.ongo.android.app.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.x
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import api.service.ExpGoal
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SearchResultsBinding as FragmentAccountSetupExpBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupOptionAdapter
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import life.ongo.android.app.utils.AuthUtil

class AccountSetupExperienceFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {
    @Inject
    lateinit var communityManager: OGCommunityManager

    @Inject
    lateinit var authenUtil: AuthUtil

    private lateinit var binding: FragmentAccountSetupExpBinding
    private var selectedExperience: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountSetupExpBinding.inflate(inflater, container, false)
        // Injection runs here, before the click listener is attached, so communityManager and
        // authenUtil are set by the time onNextSelected can run.
        OGApplication.component.inject(this)

        binding.itemList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = createAdapter()
        }

        val subHeader = getString(R.string.account_setup_exp_subheader)
        // A blank string resource hides its view; the title text gets the same check just below.
        if (subHeader.isBlank()) {
            binding.emptyText.visibility = View.GONE
        }
        val title = getString(R.string.account_setup_exp_later)
        if (title.isBlank()) {
            binding.titleText.visibility = View.GONE
        }

        binding.actionButton.setOnClickListener {
            onNextSelected()
        }
        return binding.root
    }

    override fun onOptionSelected(value: String) {
        // Blank values are ignored, so the current selection and adapter stay unchanged.
        if (value.isBlank()) return
        selectedExperience = value
        // The whole adapter is replaced rather than updated, so the new value becomes the one
        // marked row.
        binding.itemList.adapter = createAdapter(value)
        binding.actionButton.isEnabled = selectedExperience != null
    }

    fun createAdapter(selected: String? = null): AccountSetupOptionAdapter {
        val labels = resources.getStringArray(R.array.account_setup_exp_labels)
        val values = resources.getStringArray(R.array.account_setup_exp_values)
        val icons = resources.obtainTypedArray(R.array.account_setup_exp_icons)
        // Labels and values are parallel arrays matched by index, so values needs at least as many
        // entries as labels. With selected = "b", only the option whose value is "b" is marked;
        // with null, none is.
        val list =
            labels.mapIndexed { idx, label ->
                val value = values[idx]
                AccountSetupOption(label, value, value == selected)
            }
        icons.recycle()
        return AccountSetupOptionAdapter(list, this)
    }

    fun onNextSelected() {
        lifecycleScope.launch(Dispatchers.IO) {
            communityManager.saveExperience(ExpGoal(selectedExperience))
            val goal = OGCommunityManager.currentMember?.goal
            // Without a goal the setup continues; otherwise either the paywall or the main screen follows
            val nav =
                if (goal == null) {
                    x.D("signup-advance-next", null)
                    AccountSetupExperienceFragmentDirections.actionAccountSetupExperienceFragmentToAccountSetupGoalFragment()
                } else {
                    val allowPayments = OGCommunityManager.currentCommunity?.allowPayments == true
                    // The paywall is chosen only when the community allows payments, loggedIn
                    // holds exactly false (null does not count) and checkMembership returns false.
                    val navToPaywall =
                        allowPayments &&
                            AuthUtil.loggedIn.value == false &&
                            !authenUtil.checkMembership()
                    if (navToPaywall) {
                        val context = PaywallContext.ONBOARDING.context
                        AccountSetupExperienceFragmentDirections.actionToPaywall(showMembershipDeniedAlert = false, paywallContext = context)
                    } else {
                        null
                    }
                }
            // Navigation and activity calls must run on the main thread, so the destination
            // computed on IO is handed back here.
            withContext(Dispatchers.Main) {
                if (nav == null) {
                    // A null destination ends setup: OGActivity is started and the hosting
                    // activity is finished, which removes it from the back stack.
                    val intent = Intent(context, OGActivity::class.java)
                    startActivity(intent)
                    activity?.finish()
                } else {
                    findNavController().navigate(nav)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        x.E("onboarding-experience", null)
    }
}
