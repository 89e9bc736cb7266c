// Stand-in for Google Maps (com.google.android.gms.maps): a line on the map.
package com.google.android.gms.maps.model

class Polyline internal constructor(
    val points: List<LatLng>,
    val width: Float,
    val color: Int,
    val zIndex: Float,
)
