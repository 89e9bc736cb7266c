// Stand-in for Google Maps (com.google.android.gms.maps): the map of a MapView. It keeps the
// markers, lines, camera and style it is given, and its view draws the markers and lines.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class GoogleMap internal constructor(private val view: MapView) {
    private val loadedCallbacks = ArrayList<OnMapLoadedCallback>()
    private var pendingUpdate: CameraUpdate? = null

    private val markerList = ArrayList<Marker>()
    private val polylineList = ArrayList<Polyline>()

    val markers: List<Marker> get() = markerList
    val polylines: List<Polyline> get() = polylineList

    val uiSettings = UiSettings()

    var isMyLocationEnabled = false

    var mapStyle: MapStyleOptions? = null
        private set

    /** The point at the centre of the view. */
    var cameraTarget = LatLng(0.0, 0.0)
        private set

    var cameraZoom = 2f
        private set

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    fun addMarker(options: MarkerOptions): Marker {
        val position = requireNotNull(options.position) { "latlng cannot be null - a position is required." }
        val marker = Marker(position, options.title, options.icon, options.anchorU, options.anchorV)
        markerList.add(marker)
        view.invalidate()
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(ArrayList(options.points), options.width, options.color, options.zIndex)
        polylineList.add(polyline)
        view.invalidate()
        return polyline
    }

    fun moveCamera(update: CameraUpdate) {
        // A fit to bounds needs the map's size; before layout it waits for it.
        if (update.bounds != null && (view.width == 0 || view.height == 0)) {
            pendingUpdate = update
            return
        }
        pendingUpdate = null
        if (update.bounds != null) {
            val bounds = update.bounds
            val sw = worldPoint(bounds.southwest, 0f)
            val ne = worldPoint(bounds.northeast, 0f)
            val spanX = max(ne[0] - sw[0], 1e-9)
            val spanY = max(sw[1] - ne[1], 1e-9)
            val roomX = max(view.width - 2 * update.padding, 1)
            val roomY = max(view.height - 2 * update.padding, 1)
            cameraZoom = log2(min(roomX / spanX, roomY / spanY)).toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
            cameraTarget = bounds.center
        } else {
            cameraTarget = update.target ?: cameraTarget
            cameraZoom = update.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)
        }
        view.invalidate()
    }

    /** Moves at once: the stand-in does not animate. */
    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    /** False when the style is not a JSON array of style rules; the style is then left as it was. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        if (style == null) {
            mapStyle = null
            return true
        }
        return try {
            JSONArray(style.json)
            mapStyle = style
            true
        } catch (e: JSONException) {
            false
        }
    }

    /** Called once the map has been laid out. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        loadedCallbacks.clear()
        if (callback == null) return
        loadedCallbacks.add(callback)
        if (view.isLaidOut && view.width > 0) fireLoaded()
    }

    internal fun onLaidOut() {
        pendingUpdate?.let { moveCamera(it) }
        fireLoaded()
    }

    private fun fireLoaded() {
        val callbacks = ArrayList(loadedCallbacks)
        loadedCallbacks.clear()
        for (callback in callbacks) view.post { callback.onMapLoaded() }
    }

    /** The point in pixels on the whole world's Mercator square at the given zoom. */
    internal fun worldPoint(latLng: LatLng, zoom: Float): DoubleArray {
        val size = TILE_SIZE * view.resources.displayMetrics.density * Math.pow(2.0, zoom.toDouble())
        val x = (latLng.longitude + 180.0) / 360.0 * size
        val lat = Math.toRadians(latLng.latitude.coerceIn(-85.0, 85.0))
        val y = (1.0 - ln(tan(lat) + 1.0 / Math.cos(lat)) / PI) / 2.0 * size
        return doubleArrayOf(x, y)
    }

    private companion object {
        const val TILE_SIZE = 256.0
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f
    }
}
