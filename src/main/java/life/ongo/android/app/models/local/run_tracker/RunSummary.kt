package life.ongo.android.app.models.local.run_tracker

import com.github.mikephil.charting.data.Entry
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

/**
 * What the run summary's map and stats show: the start and finish pins, the route (none under two
 * points), the highest altitude and total climb in metres, the elevation chart's points and the
 * camera over the route.
 */
data class RunSummary(
    val startLocation: MarkerOptions?,
    val finishLocation: MarkerOptions?,
    val route: PolylineOptions?,
    val maxElevation: Double,
    val elevationGain: Double,
    val elevationEntries: List<Entry>,
    val cameraUpdate: CameraUpdate?
)
