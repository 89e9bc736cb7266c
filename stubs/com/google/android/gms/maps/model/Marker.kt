// Stand-in for Google Maps (com.google.android.gms.maps): a marker on the map.
package com.google.android.gms.maps.model

class Marker internal constructor(
    val position: LatLng,
    val title: String?,
    internal val icon: BitmapDescriptor?,
    internal val anchorU: Float,
    internal val anchorV: Float,
)
