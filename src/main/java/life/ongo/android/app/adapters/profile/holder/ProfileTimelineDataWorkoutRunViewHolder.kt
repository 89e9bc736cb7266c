/*
 * Binds one recorded run: the map callback draws the stored route, one button passes the run to
 * the listener for deletion and the other opens its summary. Both runWorkoutData and listener are
 * read only when a method runs, so they must be set before the map is ready or a button is tapped.
 */
package life.ongo.android.app.adapters.profile.holder

import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.navigation.Navigation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.sync.OGSyncType
import ui.binding.MapBaseBinding

/**
 * A recorded run of the timeline; outdoor runs show their route on the map.
 */
class ProfileTimelineDataWorkoutRunViewHolder(val binding: MapBaseBinding, val compact: Boolean) :
    ProfileBaseViewHolder(binding.root), OnMapReadyCallback {

    var runWorkoutData: OGRunWorkoutData? = null
    var listener: ProfileItemListener? = null

    override fun onMapReady(googleMap: GoogleMap) {
        // A run without data or locations leaves the map as it is; the empty check also matters
        // because LatLngBounds.Builder.build throws when no point was included.
        val points = runWorkoutData?.locations?.map { LatLng(it.lat, it.lng) } ?: return
        if (points.isEmpty()) return
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.addPolyline(PolylineOptions().addAll(points))
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        // 16 is the padding, in pixels, kept between the route's bounds and the map's edges.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 16))
    }

    /** Asks for the run to be deleted from the timeline. */
    fun onDeleteBtnClicked() {
        listener?.onItemDeleteRequested(runWorkoutData, OGSyncType.DataWorkoutRun)
    }

    /** Opens the run's summary. */
    fun onMenuBtnClicked() {
        // Without an objectId there is no summary to open, so the tap does nothing.
        val objectId = runWorkoutData?.objectId ?: return
        x.D("profile-activity-selected", mapOf("activity_type" to OGProfileTimelineType.DATA_WORKOUT_RUN.key, "id" to objectId))
        r0_2.j(
            Navigation.findNavController(binding.root),
            ProfileFragmentDirections.ActionProfileFragmentToProfileRunSummaryFragment(objectId)
        )
    }
}
