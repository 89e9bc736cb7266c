// Stand-in for Google Maps (com.google.android.gms.maps): a move of the camera. It is worked out
// against the map's size when it is applied.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(
    internal val target: LatLng?,
    internal val zoom: Float,
    internal val bounds: LatLngBounds?,
    internal val padding: Int,
)
