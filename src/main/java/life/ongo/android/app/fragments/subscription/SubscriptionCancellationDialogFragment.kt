package life.ongo.android.app.fragments.subscription

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.SubscriptionCancelModalBindingBase
import dialogs.BottomSheetShowListener
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationDialogFragment : BottomSheetDialogFragment() {

    lateinit var viewModel: SubscriptionCancellationViewModel
    lateinit var binding: SubscriptionCancelModalBindingBase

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
            R.layout.dialog_subscription_cancellation,
            container,
            false,
        )
        // Register view model observers.
        viewModel.stepState.observe(viewLifecycleOwner) {
            if (it == SubscriptionCancellationViewModel.CLOSED) dismiss()
        }
        // Handle one-off events.
        viewModel.singleEvent.observe(viewLifecycleOwner) {
            binding.confirmButton.isEnabled = true
        }
        // Set click listeners.
        binding.confirmButton.setOnClickListener {
            viewModel.nextStep()
        }
        binding.cancelButton.setOnClickListener {
            viewModel.complete(true)
        }
        // Return the binding root view.
        return binding.root
    }

    /**
     * The dialog returned by super is cast to BottomSheetDialog for the show listener; that cast
     * throws if super returns another Dialog type.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This call runs before super.onCreateDialog, so it comes first when super builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)

        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog))

        return dialog
    }
}
