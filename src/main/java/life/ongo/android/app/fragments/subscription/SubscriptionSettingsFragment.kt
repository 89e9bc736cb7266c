package life.ongo.android.app.fragments.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dispatch.FragmentCallback
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SubscriptionSettingsBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionSettingsFragment : Fragment() {

    lateinit var viewModel: SubscriptionCancellationViewModel
    lateinit var binding: SubscriptionSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Get the application component.
        val component: AppComponent = OGApplication.component() as AppComponent
        // Get the view model.
        viewModel = component.subscriptionCancellationViewModelProvider.get()
        // Create the binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscription_settings,
            container,
            false,
        )
        // Set click listeners.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadSubscriptionPlan()
        }
        // Set up the layout.
        binding.continueButton.setOnClickListener {
            findNavController().popBackStack()
        }
        val appName = getString(R.string.app_name)
        val disclaimer = getString(R.string.settings_subscription_disclaimer, appName)

        binding.labelText.text = disclaimer
        // Underline the link text and make it clickable.
        binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.titleText.setOnClickListener {
            viewModel.nextStep()
        }
        // Register view model observers.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it == true
        }
        // The link stays disabled while no plan is loaded, so nextStep cannot start from a
        // disabled view.
        viewModel.planState.observe(viewLifecycleOwner) {
            binding.titleText.isEnabled = it != null
        }
        // Shows the plan: its title, period and next payment, and the cancel button.
        viewModel.planState.observe(viewLifecycleOwner, FragmentCallback(this, 7))
        // Initiate the subscription plan load.
        viewModel.loadSubscriptionPlan()
        // Return the binding root view.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Get the hosting OGActivity, if any.
        val activity = this.activity as? OGActivity
        // Hide the toolbar logo.
        activity?.setToolbarLogoVisible(false)
    }
}
