/*
 * Runs the cancellation survey screen, and the view model's current step number decides what each
 * control does. Picking an option on step 2 or 3 saves a cancel reason or a main benefit before
 * moving on. Steps 4 and 5 take free text: backButton stays disabled until the edit text holds
 * non-blank input. Each stepState change goes to a UiEventHandler and to the observer that sets
 * whether the button is enabled, while continueButton calls cancel on the view model.
 */
package life.ongo.android.app.fragments.subscription

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.FragmentClickListener
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.ui.handlers.UiEventHandler
import ui.binding.AccountSetupBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.subscription.adapter.SubscriptionCancellationViewHolder
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationSurveyFragment : Fragment(),
    SubscriptionCancellationViewHolder.OptionSelectionListener {

    lateinit var viewModel: SubscriptionCancellationViewModel
    lateinit var binding: AccountSetupBinding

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
            R.layout.fragment_subscription_cancellation_survey,
            container,
            false,
        )
        // Register view model observers.
        viewModel.stepState.observe(viewLifecycleOwner, UiEventHandler(this, 0))
        // This reads viewModel.step rather than the value that was sent, and it turns the button
        // off when steps 4 or 5 begin, until the text watcher turns it back on.
        viewModel.stepState.observe(viewLifecycleOwner) {
            val step = viewModel.step
            // Text steps wait for input before moving on.
            binding.backButton.isEnabled = step != 4 && step != 5
        }
        // On the text steps, enable the button once there is non-blank input.
        binding.subscriptionCancellationSurveyEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                val step = viewModel.step
                // On any other step, typing does not change the button, so the step observer's
                // choice stays in place.
                if (step == 4 || step == 5) {
                    if (text != null) {
                        // For example, "  " trims to length 0 and disables the button, while " a "
                        // trims to 1 and enables it; a null text leaves the state unchanged.
                        binding.backButton.isEnabled = TextUtils.getTrimmedLength(text) > 0
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Set click listeners.
        binding.backButton.setOnClickListener(FragmentClickListener(this, 7))
        binding.continueButton.setOnClickListener {
            viewModel.cancel()
        }
        binding.listView.layoutManager = LinearLayoutManager(context)
        // Return the binding root view.
        return binding.root
    }

    override fun onOptionSelected(value: String) {
        val step = viewModel.step
        if (step == 2) {
            // firstOrNull stores null when no enum id matches value, and the step still advances
            // below.
            viewModel.cancelReason = SubscriptionSurvey.CancelReason.values().firstOrNull { it.id == value }
        } else if (step == 3) {
            viewModel.mainBenefit = SubscriptionSurvey.MainBenefit.values().firstOrNull { it.id == value }
        }
        // This runs on every step, even when neither step 2 nor step 3 recorded an answer.
        viewModel.nextStep()
    }
}
