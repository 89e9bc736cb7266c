/*
 * Shows the summary of a finished run. Duration, distance and pace are bound as soon as the view
 * is inflated, while the route markers, elevation figures, elevation chart and start place and
 * time arrive later. onCreateView requests the map, and onMapReady styles it and launches
 * compileRunData, which builds a RunSummary on a background dispatcher and then fills the chart
 * and the location text on the main thread. Markers and elevation values are drawn by showSummary
 * only once both the compiled summary and the map's loaded signal exist, and whichever of the two
 * comes second triggers it.
 */
package life.ongo.android.app.fragments.run_tracker

import android.app.Activity
import android.location.Geocoder
import android.os.Bundle
import android.os.RemoteException
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.compose.material.x
import androidx.compose.ui.graphics.colorspace.f
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import formatters.EmptyAxisValueFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupClickListener
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.local.run_tracker.RunSummary
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.DurationFormatter
import app.ongo.client.android.R
import ui.binding.StatsChartBinding
import logging.ErrorLogger
import org.threeten.bp.format.DateTimeFormatter
import java.io.IOException
import java.util.Locale

class RunSummaryFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    /**
     * Navigation arguments carrying the RunTrackerPresenter; both onCreateView and onMapReady read
     * the presenter from here.
     */
    private val args by navArgs<RunSummaryFragmentArgs>()

    lateinit var binding: StatsChartBinding
    /**
     * Assigned in onMapReady before compileRunData is launched and before the loaded callback is
     * registered, so showSummary can only touch it after it is set.
     */
    private lateinit var map: GoogleMap

    /**
     * runSummary and viewReady together decide when showSummary runs. Both are written only on the
     * main thread, so no locking is needed between them.
     */
    private var runSummary: RunSummary? = null
    private var viewReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated detached (attachToParent false), because the fragment framework attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_run_summary, container, false)

        (childFragmentManager.findFragmentById(R.id.runSummaryMapFragment) as SupportMapFragment).getMapAsync(
            this
        )

        val summary = args.runTrackerPresenter
        binding.captionText = DurationFormatter.formatDuration(summary.secondsElapsed)
        binding.unitText = DurationFormatter.formatDistance(summary.distanceTraveled, false)
        binding.labelText = DurationFormatter.formatPace(summary.distanceTraveled, summary.secondsElapsed)
        // These "---" placeholders stay unless showSummary finds a positive elevation value to
        // replace them.
        binding.subheaderText = "---"
        binding.headerText = "---"
        binding.actionButton.setOnClickListener(AccountSetupClickListener(this, 3))

        // A treadmill run shows the switcher's second child and hides the elevation chart.
        if (summary.runType == RunTrackerRunType.Treadmill) {
            binding.switcher.displayedChild = 1
            binding.chart.visibility = View.GONE
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        val uiSettings = googleMap.uiSettings
        // RemoteException from the map service is rethrown unchecked as RuntimeRemoteException.
        // The same pattern is used for every map call in this class.
        try {
            uiSettings.setAllGesturesEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The map reports back through B() once it has loaded
        try {
            googleMap.setOnMapLoadedCallback(this)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Styling failures are logged and never thrown. The outer catch also catches the
        // RuntimeRemoteException raised inside and any resource-loading error, so the presenter
        // data is still compiled afterwards.
        try {
            val options = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
            val parsed = try {
                googleMap.setMapStyle(options)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // setMapStyle returns false when the style JSON could not be parsed. In that case the
            // map keeps its default look.
            if (!parsed) {
                ErrorLogger.logMessage("Map style parsing failed")
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        val summary = args.runTrackerPresenter
        // Runs in lifecycleScope, so the work is cancelled if the fragment is destroyed before it
        // finishes.
        lifecycleScope.launch {
            compileRunData(summary)
        }
    }

    /**
     * Builds the summary off the main thread, then fills the chart and location details on it.
     */
    private suspend fun compileRunData(presenter: RunTrackerPresenter) {
        // The flattening and the RunSummary building run on Dispatchers.Default. Only the view
        // updates switch to Main below.
        withContext(Dispatchers.Default) {
            val locationSegments = presenter.locationSegments
            val allLocations = locationSegments.flatten()
            val cameraUpdate = f.L0(allLocations)
            // These are null when there are no segments, or when the first (or last) segment is
            // empty.
            val firstLocation = locationSegments.firstOrNull()?.firstOrNull()
            val lastLocation = locationSegments.lastOrNull()?.lastOrNull()
            val endPoints = f.P0(firstLocation, lastLocation)
            val locations = f.Q0(allLocations)
            val elevation = f.O0(allLocations)

            val summaryData = RunSummary(
                endPoints.first,
                endPoints.second,
                locations,
                elevation.first,
                elevation.second,
                emptyList(),
                cameraUpdate
            )
            withContext(Dispatchers.Main) {
                initChart(locationSegments)

                // If there is no first location, or the fragment has no context, the place and
                // footer texts are left unset.
                firstLocation?.apply {
                    context?.apply {
                        val geocoder = Geocoder(this, Locale.getDefault())
                        // The blocking geocoder lookup runs on IO and asks for at most one result.
                        // An IOException gives null, which leaves valueText at its layout default
                        // while the footer is still set.
                        val results = withContext(Dispatchers.IO) {
                            try {
                                geocoder.getFromLocation(lat, lng, 1)
                            } catch (e: IOException) {
                                null
                            }
                        }
                        results?.firstOrNull()?.let {
                            var result: String
                            var city = it.locality
                            val state = it.adminArea

                            // This picks from city and state. Both present gives "City, State",
                            // and a blank city gives just the state. When both are blank, the text
                            // is "Unknown Location".
                            if (city.isNullOrBlank() && state.isNullOrBlank()) {
                                result = "Unknown Location"
                            } else if (city.isNullOrBlank()) {
                                result = state
                            } else if (state.isNullOrBlank()) {
                                result = city
                            } else {
                                result = "$city, $state"
                            }
                            binding.valueText = result
                        }
                        // With day resolution this yields a span such as "Yesterday", so the
                        // footer reads for example "Yesterday at 7:05 PM".
                        val relative = DateUtils.getRelativeTimeSpanString(
                            timestamp.toInstant().toEpochMilli(),
                            System.currentTimeMillis(),
                            DateUtils.DAY_IN_MILLIS
                        )
                        val time = timestamp.format(DateTimeFormatter.ofPattern("h:mm a"))
                        binding.footerText = "$relative at $time"
                    }
                }

                // The summary is stored for onMapLoaded to use. If the map has already loaded, the
                // summary is drawn immediately instead.
                runSummary = summaryData
                if (viewReady) {
                    showSummary(summaryData)
                }
            }
        }
    }

    fun showSummary(summary: RunSummary) {
        // Without both end points the map container is hidden, and the route and camera steps are
        // skipped. The elevation texts below are still applied.
        if (summary.startLocation == null || summary.finishLocation == null) {
            binding.fragmentContainer.visibility = View.GONE
        } else {
            map.addMarker(summary.startLocation)
            map.addMarker(summary.finishLocation)
            summary.route?.let { map.addPolyline(it) }
            val cameraUpdate = summary.cameraUpdate
            try {
                if (cameraUpdate != null) map.moveCamera(cameraUpdate)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Zero or negative values leave the "---" placeholders set in onCreateView.
        if (summary.maxElevation > 0) {
            binding.subheaderText = DurationFormatter.formatDistance(summary.maxElevation, false)
        }
        if (summary.elevationGain > 0) {
            binding.headerText = DurationFormatter.formatDistance(summary.elevationGain, false)
        }
    }

    override fun onMapLoaded() {
        viewReady = true
        runSummary?.let { summary ->
            showSummary(summary)
        }
    }

    /**
     * Normalize the time axis by mapping altitude changes along a linear series.
     */
    private fun initChart(segments: List<List<OGLocationDataPoint>>) {
        // Each point's x is the seconds elapsed since the first point, including gaps between
        // segments. For example, times 100, 130 and 190 in one segment and 400 in the next give x
        // = 0, 30, 90 and 300. The y value is the point's altitude.
        val entries = ArrayList<Entry>()
        var timestamp = 0L
        var plottedX = 0F
        segments.forEach { segment ->
            segment.forEach { location ->
                val currentTime = location.timestamp.toEpochSecond()
                // The first point only sets the baseline, so it plots at x = 0.
                if (timestamp > 0) {
                    plottedX += currentTime - timestamp
                }
                timestamp = currentTime
                entries.add(Entry(plottedX, location.altitude.toFloat()))
            }
        }

        val color = context?.run {
            this.getColor(R.color.colorPrimaryAccent)
        } ?: 0xFFFFFFFF.toInt()
        val dataSet: LineDataSet = LineDataSet(entries, getString(R.string.run_summary_elevation))
        dataSet.setColor(color)
        dataSet.lineWidth = 2f
        dataSet.fillColor = color
        // 127 out of 255 makes the fill about half transparent under the line.
        dataSet.fillAlpha = 127
        dataSet.setDrawCircles(false)
        dataSet.isHighlightEnabled = false
        dataSet.setDrawFilled(true)

        val lineData = LineData(dataSet)
        // Point value labels are turned off for every data set so only the filled line is drawn.
        lineData.dataSets.forEach {
            it.setDrawValues(false)
        }

        //Hydrate chart values
        val emptyText = getString(R.string.run_summary_no_elevation_data)
        val color2 = requireContext().getColor(R.color.white)
        binding.chart.apply {
            //X Axis lies on the bottom, same color as the line
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = color
            xAxis.valueFormatter = EmptyAxisValueFormatter()
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)

            //Left Axis
            this.axisLeft.setDrawGridLines(false)
            this.axisLeft.setDrawAxisLine(false)
            this.axisLeft.setDrawLabels(false)

            //Right Axis
            this.axisRight.setDrawGridLines(false)
            this.axisRight.setDrawAxisLine(false)
            this.axisRight.setDrawLabels(false)

            //non layout-specific properties
            this.legend.isEnabled = false
            this.description.isEnabled = false
            this.setTouchEnabled(false)
            this.setDrawGridBackground(false)
            this.setDrawBorders(false)
            this.setDrawMarkers(false)

            this.data = lineData
            // The chart shows this white text when the data has no entries, for example when every
            // segment is empty.
            this.setNoDataText(emptyText)
            this.setNoDataTextColor(color2)

            invalidate()
        }
    }

    /**
     * This screen call only runs when the host is RunTrackerActivity; the tracking call after it
     * always runs.
     */
    override fun onResume() {
        super.onResume()
        (activity as? RunTrackerActivity)?.let {
            m_2.k0(it, requireContext(), R.string.run_summary_title)
        }
        x.E("run-summary", null)
    }

    override fun onPause() {
        super.onPause()
        // Any pause, including the app going to the background, ends the host activity with
        // RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
