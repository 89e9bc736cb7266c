// Stand-in for Google Maps (com.google.android.gms.maps): makes camera moves.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom, null, 0)

    /** Fits the bounds into the map, keeping `padding` pixels free at each edge. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(null, 0f, bounds, padding)
}
