/*
 * Runs the live map screen of a run tracker. Each RunTrackerPresenter given to onPresenterUpdated
 * refreshes the stat labels, switches the controls by RunTrackerState and draws the route on the
 * GoogleMap. The map comes later through getMapAsync, so map stays null until onMapReady, and map
 * steps go through null checks or safe calls. The first update that has a point places the start
 * pin and draws every segment without animation. Later updates redraw only the current segment and
 * animate the camera, and a Complete state stops OGRunTrackerService and hands a summary direction
 * onward.
 */
package life.ongo.android.app.fragments.run_tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.t1_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.n_2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.AudioRunnerBinding
import ui.binding.RunTrackerBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import session.SessionPreferences
import java.util.Locale

/**
 * Acts as the OnMapReadyCallback passed to getMapAsync and overrides hooks of BaseRunnerTracker.
 */
class RunTrackerMapFragment : BaseRunnerTracker(), OnMapReadyCallback {
    /**
     * Holds the latest presenter from onPresenterUpdated and is null until the first update.
     */
    var presenter: RunTrackerPresenter? = null
    lateinit var runTrackerDependency: SessionPreferences
    lateinit var binding: RunTrackerBinding
    /**
     * Stays true until an update finds a point for the start pin. While it is true, each update
     * retries the full draw.
     */
    private var isFirstUpdate = true
    private var isMapReady = false
    private val permissionRequestCode = 1
    /**
     * Zoom level used for every camera move, animated or not.
     */
    private val defaultZoom = 16.5f
    /**
     * Set only in onMapReady. Before that it is null, so map calls made earlier do nothing through
     * the safe calls.
     */
    var map: GoogleMap? = null
    var isMuted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created anew on each onCreateView. The stop, play, volume and pause buttons below call
        // into it.
        runTrackerDependency = SessionPreferences(requireContext())
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_run_tracker, container,
            false
        )
        (childFragmentManager.findFragmentById(R.id.runTrackerMapViewFragment) as SupportMapFragment).getMapAsync(this)

        // Placeholder values stay on screen until the first presenter update replaces them.
        binding.distanceText = "--"
        binding.durationText = "00:00"
        binding.paceText = "0.00"
        binding.caloriesText = when (DurationFormatter.unitSystem) {
            UnitMeasurementSystem.Metric -> "Kilometers"
            UnitMeasurementSystem.Imperial -> "Miles"
        }
        binding.audioVisible = false
        binding.locationButton.setOnClickListener {
            requestUserLocation()
        }
        binding.stopButton.setOnClickListener {
            runTrackerDependency.requestSessionCompleted()
        }
        binding.playButton.setOnClickListener {
            runTrackerDependency.togglePlayback()
        }
        binding.volumeButton.setOnClickListener {
            runTrackerDependency.toggleMute()
        }
        binding.pauseButton.setOnClickListener {
           runTrackerDependency.requestPauseSession()
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        // Location is turned on here only while RunTrackerActivity reports itself active.
        // Otherwise onPresenterUpdated requests it later, when it finds my-location off.
        if (RunTrackerActivity.isActive) {
            requestUserLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        x.E("run-tracker-map", null)
        // On each resume, passes the current-run request action to n_2.f with the context. This is
        // skipped when the fragment is detached.
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_CURRENT_RUN", it)
        }
    }

    override fun onCountDownFinished() {
        // Once the countdown ends, passes the running-transition action with the context.
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RUNNING", it)
        }
    }

    override val audioRunnerBinding: AudioRunnerBinding
        get() = binding.includedBinding

    override val countDownView: AppCompatTextView
        get() = binding.countdownText

    override fun showAudioDetails() {
        binding.audioVisible = false
    }

    override fun onPresenterUpdated(presenter: RunTrackerPresenter) {
        this.presenter = presenter

        val units = DurationFormatter.unitSystem
        // Elapsed seconds become the duration text, and distance with elapsed seconds gives the
        // pace text.
        val paceOutput = DurationFormatter.formatDuration(presenter.secondsElapsed)
        val distance = presenter.distanceTraveled
        val distanceOutput = DurationFormatter.convertDistance(distance)
        val speedOutput = DurationFormatter.formatPace(distance, presenter.secondsElapsed)
        val currentMap = map
        if (currentMap != null) {
            // Reading isMyLocationEnabled may throw RemoteException, which is rethrown as the
            // unchecked RuntimeRemoteException.
            val enabled = try {
                currentMap.isMyLocationEnabled
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Every update re-checks the layer and turns it back on whenever it is off.
            if (!enabled) {
                requestUserLocation()
            }
        }

        val state = presenter.runTrackerState
        when (state) {
            RunTrackerState.Running -> {
                // Child 1 is shown while Running and child 0 in other states. The checks skip
                // reassigning a child that is already shown.
                if (binding.controlsSwitcher.displayedChild != 1) {
                    binding.controlsSwitcher.displayedChild = 1
                }
            }
            RunTrackerState.Complete -> {
                // Complete stops the tracking service and passes a summary direction carrying this
                // presenter to r0_2.j. The rest of this method still runs afterward.
                val intent = Intent(context, OGRunTrackerService::class.java)
                context?.stopService(intent)
                r0_2.j(
                    m_2.C(this),
                    RunTrackerMapFragmentDirections.actionRunTrackerMapFragmentToRunSummaryFragment(presenter)
                )
            }
            else  -> {
                if (binding.controlsSwitcher.displayedChild != 0) {
                    binding.controlsSwitcher.displayedChild = 0
                }
                // Every state other than Running and Complete also brings back the stop button if
                // it was hidden.
                if (binding.stopButton.visibility == View.GONE) {
                    binding.stopButton.visibility = View.VISIBLE
                }
            }
        }
        val session = this.presenter
        // Goal progress shows only when the goal percentage is zero or more and hasAudio is false.
        // A negative percentage skips the whole block.
        if (null != session && session.goalPercentage >= 0 && !hasAudio) {
            if (binding.controlsContainer.visibility == View.GONE) {
                binding.controlsContainer.visibility = View.VISIBLE
                // The description is set only when the container first turns visible, and later
                // updates just move the progress. For example, "reach 5 km" becomes "Reach 5 km".
                binding.countdownValue = session.goalDescription.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }
            binding.progressValue = session.goalPercentage
        }
        binding.durationText = paceOutput
        binding.paceText = "%.2f".format(distanceOutput)
        binding.distanceText = speedOutput
        map?.let { map ->
            val updateCamera: Boolean
            val markerLocation: OGLocationDataPoint?
            if (isFirstUpdate) {
                // The start pin goes on the first recorded point of the run.
                markerLocation = presenter.locationSegments.firstOrNull()?.firstOrNull() ?: run {
                    presenter.currentSegmentLocations.firstOrNull() ?: return@let
                }
                val position = markerLocation.toLatLng()
                val markerOptions = MarkerOptions()
                    .position(position)
                    .title(getString(R.string.run_tracker_start))
                    .icon(t1_2.l(R.drawable.map_pin_start))
                    .anchor(0.5f, 0.5f)
                map.addMarker(markerOptions)
                presenter.locationSegments.forEach {
                    drawSegment(it)
                }
                drawSegment(presenter.currentSegmentLocations)
                // The first draw places the camera without animation.
                isFirstUpdate = false
                updateCamera = false
            }
            else {
                updateCamera = true
                // A later update redraws the current segment only once it has at least two points,
                // the fewest a line needs. Each redraw adds a new polyline over the earlier ones.
                if (presenter.currentSegmentLocations.size >= 2) {
                    drawSegment(presenter.currentSegmentLocations)
                }
            }
            // The camera follows the latest point of the current segment. An empty segment leaves
            // the camera where it is.
            val currentLocation = presenter.currentSegmentLocations.lastOrNull()
            if (currentLocation != null) {
                moveCamera(currentLocation, updateCamera)
            }
        }
    }

    /**
     * Builds one line, 10 pixels wide at z-index 10, through the points in list order, coloured
     * with colorPrimary.
     */
    private fun drawSegment(locations: List<OGLocationDataPoint>) {
        val polylineOptions = PolylineOptions()
        polylineOptions.width(10f)
        polylineOptions.zIndex(10f)
        polylineOptions.color(context?.getColor(R.color.colorPrimary)!!)
        for (latLng in locations.map { location -> location.toLatLng() }) {
            polylineOptions.add(latLng)
        }
        map?.addPolyline(polylineOptions)
    }

    /**
     * Centers on the point at defaultZoom. With animate true it calls animateCamera and returns,
     * and otherwise moveCamera jumps at once. Nothing happens while map is null.
     */
    fun moveCamera(location: OGLocationDataPoint, animate:Boolean) {
        val cameraPosition = LatLng(location.lat, location.lng)
        val zoom = defaultZoom
        val cu = CameraUpdateFactory.newLatLngZoom(cameraPosition, zoom)
        try {
            if (animate) {
                map?.animateCamera(cu)
                return
            }
            map?.moveCamera(cu)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun registerReceivers() {
        super.registerReceivers()
        val filter = IntentFilter()
        filter.addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_LOCATION_UPDATE")
        // The location-update action is added to the base receivers. The receiver is registered as
        // not exported, so other apps cannot send to it.
        context?.let { ContextCompat.registerReceiver(it, locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun unregisterReceivers() {
        super.unregisterReceivers()
        // Must pair with registerReceivers, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        context?.unregisterReceiver(locationReceiver)
    }

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores intents that carry no OGLocationDataPoint under "lastLocation". Otherwise it
            // animates the camera to that point.
            val lastLocation = intent.getSerializableExtra("lastLocation") as? OGLocationDataPoint ?: return
            moveCamera(lastLocation, true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1 is handled. The first grant result decides, and an empty result, as
        // when the request is cancelled, shows the denial toast.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestUserLocation()
            }
            else {
                Toast.makeText(context, getString(R.string.run_tracker_permission_denied), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Turns on the map's my-location layer but hides its built-in button, leaving locationButton
     * to call this method. It then passes the location request action to n_2.f, even while map is
     * still null.
     */
    fun requestUserLocation() {
        try {
            map?.isMyLocationEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val uiSettings = map?.uiSettings
        if (uiSettings != null) {
            try {
                uiSettings.isMyLocationButtonEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_USER_LOCATION", it)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
