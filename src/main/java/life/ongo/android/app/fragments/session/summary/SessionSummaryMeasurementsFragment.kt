/*
 * Lists the measurements taken during a session. onCreateView gets the summary view model, sets up
 * a vertical list and observes the view model's measurements through a DispatchListener. It then
 * asks for measurements using the session id from the summary presenter currently held by that
 * view model, so it depends on a summary already being loaded there. onViewCreated only hides the
 * toolbar logo when hosted by OGActivity.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import databinding.FragmentSessionSummaryMeasurementsBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import app.bundle.DispatchListener

class SessionSummaryMeasurementsFragment : Fragment() {

    lateinit var sessionSummaryViewModel: SessionSummaryViewModel
    lateinit var binding: FragmentSessionSummaryMeasurementsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        sessionSummaryViewModel = (OGApplication.appComponent as AppComponent).sessionSummaryViewModelProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_measurements, container, false)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@SessionSummaryMeasurementsFragment.context)
        }

        // Observation is tied to the view lifecycle, so updates stop when the view is destroyed
        // and resume with the latest value when it is recreated.
        sessionSummaryViewModel.measurements.observe(viewLifecycleOwner, DispatchListener(this, 7))
        // If the presenter has no value yet, or its session is null, an empty string is passed as
        // the id.
        sessionSummaryViewModel.loadMeasurements(
            sessionSummaryViewModel.sessionSummaryPresenter.value?.session?.objectId ?: ""
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
        }

    }
}
