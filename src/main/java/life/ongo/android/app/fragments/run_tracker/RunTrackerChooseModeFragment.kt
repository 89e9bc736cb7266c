/*
 * Shows the run tracker's mode choice. The preset workout button hands this fragment and 5 to
 * FragmentClickListener. The free-run button passes the running-type action to n_2.f and then
 * opens the map screen.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.compose.material.x
import androidx.fragment.app.n_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.listeners.FragmentClickListener
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import databinding.RunTrackerChooseModeBinding
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem

class RunTrackerChooseModeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RunTrackerChooseModeBinding.inflate(inflater, container, false)
        // The label follows DurationFormatter's current unit system. The when has no else branch,
        // so any new UnitMeasurementSystem value must be added here.
        binding.units = when (DurationFormatter.unitSystem) {
            UnitMeasurementSystem.Metric -> "Kilometers"
            UnitMeasurementSystem.Imperial -> "Miles"
        }
        binding.choosePresetWorkoutButton.setOnClickListener(FragmentClickListener(this, 5))

        binding.chooseFreeRunButton.setOnClickListener {
            // The run tracker service tracks this run by GPS.
            context?.let { n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_SET_RUNNING_TYPE", it) }
            // The running-type action is handed over before navigate, so it comes before the map
            // fragment's own onResume.
            findNavController().navigate(R.id.action_runTrackerChooseModeFragment_to_runTrackerMapFragment)
        }
        val act = activity
        // Only a RunTrackerActivity host gets the title call. Any other host, or none, skips it.
        if (act is RunTrackerActivity) {
            m_2.k0(act, this.requireContext(), R.string.run_tracker_title)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        x.E("run-tracker-choose-mode", null)
    }

    companion object {
        const val defaultIndex = 0
    }

}
