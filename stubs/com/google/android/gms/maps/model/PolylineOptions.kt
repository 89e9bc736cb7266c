// Stand-in for Google Maps (com.google.android.gms.maps): what a line on the map is made from.
package com.google.android.gms.maps.model

class PolylineOptions {
    val points: MutableList<LatLng> = ArrayList()

    /** In screen pixels. */
    var width = 10f
        private set
    var color = 0xFF000000.toInt()
        private set
    var zIndex = 0f
        private set

    fun add(point: LatLng): PolylineOptions = apply { points.add(point) }

    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points.addAll(points) }

    fun width(width: Float): PolylineOptions = apply { this.width = width }

    fun color(color: Int): PolylineOptions = apply { this.color = color }

    fun zIndex(zIndex: Float): PolylineOptions = apply { this.zIndex = zIndex }
}
