package life.ongo.android.app.fragments.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SubscriptionCancelConfirmationBindingBase
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

/**
 * The Subscription Cancellation Confirmation Fragment.
 */
class SubscriptionCancellationConfirmationFragment : Fragment() {

    /**
     * Both fields are assigned in onCreateView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SubscriptionCancellationViewModel
    private lateinit var binding: SubscriptionCancelConfirmationBindingBase

    /**
     * Passing false for attachToRoot is needed because the fragment manager attaches the returned
     * root view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Get the application component.
        val component: AppComponent = OGApplication.component() as AppComponent
        // Get the view model.
        viewModel = component.subscriptionCancellationViewModelProvider.get()
        // Create the binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscription_confirmation,
            container,
            false,
        )
        // Set click listeners.
        binding.confirmButton.setOnClickListener {
            // Confirming goes on to the survey's first step; keeping the plan ends the flow.
            viewModel.nextStep()
            findNavController().navigate(R.id.action_subscriptionCancellationConfirmationFragment_to_subscriptionCancellationSurveyFragment)
        }
        binding.cancelButton.setOnClickListener {
            viewModel.complete(true)
        }
        // Return the binding root view.
        return binding.root
    }
}
