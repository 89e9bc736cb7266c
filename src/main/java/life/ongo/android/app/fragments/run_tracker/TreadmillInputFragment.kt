/*
 * Collects a treadmill run's duration and distance by hand and writes them over the tracked
 * values. Two bottom sheets feed the TreadmillInputListener callbacks, which store the raw picks,
 * convert them to seconds and metres, fill the fields and re-check the save button. Save writes
 * both values into the presenter from the navigation args, broadcasts them inside the app package
 * and moves to the summary direction with that presenter.
 */
package life.ongo.android.app.fragments.run_tracker

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import ui.binding.AbstractRunTreadmillInputBinding

import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.view.TreadmillInputListener

/**
 * Input treadmill values
 */
class TreadmillInputFragment : Fragment(), TreadmillInputListener {

    /**
     * The presenter is read from the "presenter" key. TreadmillInputFragmentArgs.fromBundle throws
     * if that key is missing or holds null.
     */
    val args: TreadmillInputFragmentArgs by navArgs()

    private lateinit var binding: AbstractRunTreadmillInputBinding

    /**
     * The pair (-1, -1) marks a value not yet entered, and updateConfirmEnabled compares both
     * pairs against it.
     */
    var selectedTime: Pair<Int, Int> = -1 to -1
    var selectedDistance: Pair<Int, Int> = -1 to -1

    // Selected time in seconds
    private var selectedTimeSeconds: Double = -1.0
    // A new distance in meters
    private var distanceMeters = -1.0

    // What was entered, in seconds and metres.
    val duration: Double get() = selectedTimeSeconds
    /**
     * Both values stay at -1.0 until the matching callback has run.
     */
    val distance: Double get() = distanceMeters

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_run_treadmill_input,
                container, false
            )

        with(binding) {
            distanceField.apply {
                setOnClickListener {
                    // A new sheet is created on each click and shown in the child fragment manager
                    // under its TAG.
                    val inputSheet = TreadmillDistanceInputSheet()
                    inputSheet.show(childFragmentManager, TreadmillDistanceInputSheet.TAG)
                }
                // Hides the virtual keyboard
                showSoftInputOnFocus = false
            }

            durationField.apply {
                setOnClickListener {
                    val inputSheet = TreadmillTimeInputSheet()
                    inputSheet.show(childFragmentManager, TreadmillTimeInputSheet.TAG)
                }
                // As with distance, the duration is entered only through its sheet.
                showSoftInputOnFocus = false
            }

            saveButton.setOnClickListener {
                // The entered time and distance replace what the timer measured, and the run
                // tracker service saves the run with them.
                val presenter = args.presenter
                // The presenter from the args is changed in place before it is handed to the
                // summary direction.
                presenter.secondsElapsed = duration
                presenter.distanceTraveled = distance
                context?.let {
                    // setPackage limits delivery to receivers in this app's own package. The
                    // extras carry the same seconds and metres just written to the presenter.
                    it.sendBroadcast(
                        Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_UPDATE_TREADMILL_ACTION")
                            .putExtra("treadmillDuration", duration)
                            .putExtra("treadmillDistance", distance)
                            .setPackage(it.packageName)
                    )
                }
                // The summary direction writes this presenter under the "runTrackerPresenter" key.
                findNavController().navigate(
                    RunTrackerTreadmillInputFragmentDirections.actionRunTrackerTreadmillInputFragmentToRunSummaryFragment(
                        presenter
                    )
                )
            }
        }
        // Prefills the time from the measured seconds, truncated: 125.7 becomes 125, which gives
        // onTimeEntered(2, 5). A value of zero or less leaves selectedTime at (-1, -1).
        val startingValue = args.presenter.secondsElapsed.toInt()
        if (startingValue > 0) {
            onTimeEntered(startingValue / 60, startingValue % 60)
        }

        return binding.root
    }

    override fun onTimeEntered(minutes: Int, seconds: Int) {
        selectedTime = minutes to seconds
        // This only checks the pairs, so calling it before selectedTimeSeconds is set does not
        // change its result.
        updateConfirmEnabled()
        // For example, 2 minutes and 5 seconds gives 125.0.
        selectedTimeSeconds = (minutes * 60 + seconds).toDouble()
        // Two tabs and a check mark are appended after the formatted time.
        val formattedDuration = "${DurationFormatter.formatDuration(selectedTimeSeconds)} \t\t✓"
        val color = requireContext().getColor(R.color.white)
        binding.durationField.apply {
            setText(formattedDuration)
            setTextColor(color)
        }
    }

    override fun onDistanceEntered(whole: Int, hundredths: Int) {
        selectedDistance = whole to hundredths
        updateConfirmEnabled()
        // For example, whole 3 and hundredths 25 give 3.25.
        val distanceValue = whole + hundredths.toDouble() / 100
        // Convert the distance
        distanceMeters =
            when (DurationFormatter.unitSystem) {
                // Traced for 1.00: 1 / 0.0001893939393939394 = 5280, then 5280 / 3.28084 ≈ 1609.34
                // metres. In the metric branch, 2.50 gives 2500 metres.
                UnitMeasurementSystem.Imperial -> distanceValue / 0.0001893939393939394 / 3.28084
                UnitMeasurementSystem.Metric -> distanceValue * 1000
            }
        val formattedDistance =
            "${DurationFormatter.getHTMLMeasurement(distanceMeters, showAbbreviation = false)} \t\t✓"
        val c = requireContext().getColor(R.color.white)
        binding.distanceField.apply {
            setText(formattedDistance)
            setTextColor(c)
        }
    }

    private fun updateConfirmEnabled() {
        // Save is enabled only when both pairs differ from (-1, -1). Both callbacks call this, so
        // whichever value is entered second enables the button.
        val isEnabled =
            selectedTime != -1 to -1 && selectedDistance != -1 to -1
        binding.saveButton.isEnabled = isEnabled
    }

    override fun onResume() {
        super.onResume()
        x.E("run-tracker-treadmill-input", null)
    }
}
