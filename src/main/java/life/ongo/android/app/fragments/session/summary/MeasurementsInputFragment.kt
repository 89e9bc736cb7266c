/*
 * Lets the user enter one measurement value for the completed session shown in the summary.
 * onCreateView takes both view models from the app component and observes the measurement type,
 * the existing record and the save result. It then calls load with the navigation arguments, and
 * the observers fill the label and the field. Pressing the second button disables the form and
 * saves. A true result reloads the summary's measurements and closes the screen; a false one
 * re-enables editing.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.factory.AppComponent
import app.listeners.NavigationClickListener
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.MeasurementsInputViewModel
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import ui.binding.FormBaseBinding

/**
 * Entering one body measurement for the session whose summary is open: Done stores it, Cancel
 * leaves it as it was.
 */
class MeasurementsInputFragment : Fragment() {

    lateinit var binding: FormBaseBinding
    lateinit var viewModel: MeasurementsInputViewModel
    lateinit var sessionSummaryViewModel: SessionSummaryViewModel

    val args: MeasurementsInputFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = OGApplication.appComponent as AppComponent
        viewModel = component.measurementsInputViewModelProvider.get()
        sessionSummaryViewModel = component.sessionSummaryViewModelProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_measurement_input, container, false)
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The units come with the measurement type, so there is nothing to switch.
        binding.linearLayout.visibility = View.GONE

        // Read once here, so a summary loaded later does not change the id used for loading and
        // saving; it is null when no summary is present.
        val sessionCompleteId = sessionSummaryViewModel.sessionSummaryPresenter.value?.session?.objectId
        viewModel.measurementType.observe(viewLifecycleOwner) { type ->
            val name = type?.name ?: args.measurementId.orEmpty()
            // For a type named Waist with units cm the label is "Waist (cm)"; without units it is
            // just the name, and without a type it is the measurement id.
            binding.firstTextView.text = if (type?.units.isNullOrBlank()) name else "$name (${type?.units})"
        }
        viewModel.healthData.observe(viewLifecycleOwner) { record ->
            if (binding.editText.text.isNullOrEmpty()) {
                binding.editText.setText(record?.value?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() })
            }
        }
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            when (saved) {
                true -> {
                    sessionSummaryViewModel.loadMeasurements(sessionCompleteId ?: "")
                    updateState(false, false)
                }
                false -> updateState(true, false)
                // A null value changes nothing.
                null -> Unit
            }
        }

        binding.firstButton.setOnClickListener(NavigationClickListener(this, 6))
        binding.secondButton.setOnClickListener {
            updateState(true, true)
            viewModel.save(binding.editText.text?.toString().orEmpty(), sessionCompleteId)
        }

        viewModel.load(args.measurementId, args.healthDataId, sessionCompleteId)
        return binding.root
    }

    /**
     * While saving the buttons wait; once neither editing nor saving, the screen closes.
     */
    fun updateState(isEditing: Boolean, isSaving: Boolean) {
        // Saving disables both buttons and the field, so no second save can start until a result
        // arrives.
        binding.firstButton.isEnabled = !isSaving
        binding.secondButton.isEnabled = !isSaving
        binding.editText.isEnabled = !isSaving
        if (!isEditing && !isSaving) {
            m_2.C(this).popBackStack()
        }
    }
}
