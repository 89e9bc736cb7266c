/*
 * Shows the summary of one workout, chosen by the workoutId navigation argument, as a route map,
 * an elevation chart, a place name, a start time and duration, distance and pace texts.
 * onCreateView inflates the binding, fetches the repository, requests the map asynchronously and
 * fills the texts with "---" placeholders. When the map is ready, onMapReady stores it, disables
 * gestures, applies the style and registers the load callback. onMapLoaded then calls
 * loadMapRunData, which reads the workout on the IO dispatcher and applies every result on the
 * main dispatcher. The map field is assigned before the load callback is registered, so
 * loadMapRunData can always use it.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import android.os.RemoteException
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.location.Geocoder
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.gms.maps.model.MapStyleOptions
import ui.binding.StatsChartBinding as FragmentRunSummaryBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.google.android.gms.maps.model.RuntimeRemoteException
import formatters.ElapsedSecondsValueFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.utils.DurationFormatter
import logging.ErrorLogger
import org.threeten.bp.format.DateTimeFormatter
import java.io.IOException
import java.util.Locale

class ProfileRunSummaryFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

  /**
   * Assigned in onCreateView from the application component, which must be an AppComponent or the
   * cast throws.
   */
  lateinit var dataWorkoutRepository: OGRunWorkoutDataRepository
  lateinit var binding: FragmentRunSummaryBinding

  private lateinit var map: GoogleMap
  /**
   * Supplies workoutId, the only input that decides which workout is shown.
   */
  private val navArgs: ProfileRunSummaryFragmentArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState:
      Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_run_summary, container, false)
    dataWorkoutRepository = (OGApplication.component as AppComponent)
        .createRunWorkoutDataRepository()

    // The cast fails if the layout has no SupportMapFragment with this id; getMapAsync calls
    // onMapReady later.
    val mapFragment = childFragmentManager.findFragmentById(R.id.runSummaryMapFragment) as SupportMapFragment
    mapFragment.getMapAsync(this)

    activity?.setTitle(R.string.run_summary_title)

    binding.actionButton.isVisible = false
    // Set to true while the placeholders are shown and back to false once loadMapRunData has
    // applied the data.
    binding.flagEnabled = true
    binding.captionText = "---"
    binding.unitText = "---"
    binding.labelText = "---"
    binding.subheaderText = "---"
    binding.headerText = "---"

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    (activity as? OGActivity)?.setBottomNavigationVisible(false)
  }

  override fun onMapReady(map: GoogleMap) {
    this.map = map
    val uiSettings = map.uiSettings
    try {
      // RemoteException is wrapped in the unchecked RuntimeRemoteException, so it propagates
      // instead of being swallowed.
      uiSettings.setAllGesturesEnabled(false)
    } catch (ex: RemoteException) {
      throw RuntimeRemoteException(ex)
    }
    try {
      map.setOnMapLoadedCallback(this)
    } catch (ex: RemoteException) {
      throw RuntimeRemoteException(ex)
    }
    // A style that cannot be applied is only logged
    try {
      val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
      val success = try {
        map.setMapStyle(style)
      } catch (ex: RemoteException) {
        throw RuntimeRemoteException(ex)
      }
      if (!success) ErrorLogger.log("Map style parsing failed")
    } catch (ex: Exception) {
      ErrorLogger.logException(ex)
    }
  }

  // The run data is loaded once the map has finished loading
  override fun onMapLoaded() {
    loadMapRunData()
  }

  fun loadMapRunData() {
    val workoutId = navArgs.workoutId
    lifecycleScope.launch(Dispatchers.IO) {
      val workoutData = dataWorkoutRepository.loadWorkout(workoutId)
      // A missing workout or null location list becomes an empty list, so the first and last
      // locations below are both null.
      val locations = workoutData?.locations?.toList() ?: listOf()
      val startLoc = locations.firstOrNull()
      val endLocation = locations.lastOrNull()
      val cameraUpdate = androidx.compose.ui.graphics.colorspace.f.L0(locations)
      val markers = androidx.compose.ui.graphics.colorspace.f.P0(startLoc, endLocation)
      val route = androidx.compose.ui.graphics.colorspace.f.Q0(locations)
      val elevationDetails = androidx.compose.ui.graphics.colorspace.f.O0(locations)

      withContext(Dispatchers.Main) {
        // Only when every map result is null is the map container hidden, and nothing is drawn.
        if (markers.first == null && markers.second == null && route == null && cameraUpdate == null) {
          binding.fragmentContainer.visibility = View.GONE
        } else {
          markers.first?.let { map.addMarker(it) }
          markers.second?.let { map.addMarker(it) }
          route?.let { map.addPolyline(it) }
          try {
            map.moveCamera(cameraUpdate!!)
          } catch (ex: RemoteException) {
            throw RuntimeRemoteException(ex)
          }
        }

        // Elevation: x is the seconds elapsed since the first point, y the altitude
        val entries = ArrayList<Entry>()
        var seconds = 0f
        var lastTimestamp = 0L
        for (location in locations) {
          // Example: timestamps 1000, 1005 and 1012 give x values 0, 5 and 12. The first point
          // stays at 0 because lastTimestamp starts at 0.
          val ts = location.timestamp.toEpochSecond()

          if (lastTimestamp > 0) seconds += (ts - lastTimestamp).toFloat()
          entries.add(Entry(seconds, location.altitude.toFloat()))
          lastTimestamp = ts
        }
        // With no context the fallback is -1, which as an ARGB int is opaque white.
        val color = context?.getColor(R.color.colorPrimaryAccent) ?: -1
        val dataSet = LineDataSet(entries, getString(R.string.run_summary_elevation))
        dataSet.setColor(color)
        dataSet.lineWidth = 2.0f
        dataSet.fillColor = color
        // 127 out of 255 draws the area under the line at about half opacity.
        dataSet.fillAlpha = 127
        dataSet.setDrawCircles(false)
        dataSet.isHighlightEnabled = false
        dataSet.setDrawFilled(true)

        val lineData = LineData(dataSet)
        for (set in lineData.dataSets) {
          // Hides the per-point value labels on the line.
          set.setDrawValues(false)
        }

        val emptyMessage = getString(R.string.run_summary_no_elevation_data)
        // requireContext throws if the fragment is detached, unlike the context?.let used for the
        // accent colour above.
        val color2 = requireContext().getColor(R.color.white)

        val chart = binding.chart
        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setTextColor(color)
        chart.xAxis.setValueFormatter(ElapsedSecondsValueFormatter())
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setDrawAxisLine(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawLabels(false)
        chart.axisRight.setDrawGridLines(false)
        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.setDrawLabels(false)
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setDrawMarkers(false)
        chart.data = lineData
        chart.setNoDataText(emptyMessage)
        chart.setNoDataTextColor(color2)
        // Forces a redraw so the new data and settings appear.
        chart.invalidate()

        startLoc?.let {
          context?.let {
            val address = try {
              withContext(Dispatchers.IO) {
                // Geocoding runs back on the IO dispatcher, and an IOException yields null, which
                // leaves valueText unchanged.
                Geocoder(it, Locale.getDefault())
                    ?.getFromLocation(startLoc.lat, startLoc.lng, 1)
                    ?.firstOrNull()
              }
            } catch (ex: IOException) {
              null
            }
            address?.let {
              val areaDescription = it.adminArea
              val areaName = it.locality
              // Both parts give, for example, "Springfield, Illinois". Otherwise the non-blank
              // part is used alone, and with neither the text is "Unknown Location".
              binding.valueText = when {
                !areaName.isNullOrBlank() && !areaDescription.isNullOrBlank() -> "$areaName, $areaDescription"
                !areaName.isNullOrBlank() -> areaName
                !areaDescription.isNullOrBlank() -> areaDescription
                else -> "Unknown Location"
              }
            }
            startLoc.timestamp.let { ts ->
              val loadStamp = DateUtils.getRelativeTimeSpanString(
                  ts.toInstant().toEpochMilli(), System.currentTimeMillis(),
                  DateUtils.DAY_IN_MILLIS).toString()
              val runStamp = ts.format(DateTimeFormatter.ofPattern("h:mm a"))
              binding.footerText = "$loadStamp at $runStamp"
            }
          }
        }

        // A missing workout shows zero duration and distance rather than keeping the placeholders.
        val runDuration = workoutData?.runDuration ?: 0.0
        val runDistance = workoutData?.runDistance ?: 0.0
        binding.captionText = DurationFormatter.formatDuration(runDuration)
        binding.unitText = DurationFormatter.formatDistance(runDistance, false)
        binding.labelText = DurationFormatter.formatPace(runDistance, runDuration)
        // The elevation texts go back to placeholders and are replaced only by positive values
        // from elevationDetails below.
        binding.subheaderText = "---"
        binding.headerText = "---"

        // Indoor workouts switch to child 1 and hide both the chart and the map container. All
        // other types show child 0.
        if (workoutData?.type == "og.indoor") {
          binding.switcher.displayedChild = 1
          binding.chart.visibility = View.GONE
          binding.fragmentContainer.visibility = View.GONE
        } else {
          binding.switcher.displayedChild = 0
        }

        if (elevationDetails.first > 0) {
          // The first and second values of elevationDetails are formatted as distances into
          // subheaderText and headerText respectively.
          binding.subheaderText = DurationFormatter.formatDistance(elevationDetails.first, false)
        }
        if (elevationDetails.second > 0) {
          binding.headerText = DurationFormatter.formatDistance(elevationDetails.second, false)
        }

        binding.flagEnabled = false
      }
    }
  }

}
