// Stand-in for Google Maps (com.google.android.gms.maps): a point on the earth, in degrees.
package com.google.android.gms.maps.model

class LatLng(latitude: Double, longitude: Double) {
    /** Kept within -90..90. */
    val latitude: Double = latitude.coerceIn(-90.0, 90.0)

    /** Wrapped into -180..180, 180 itself counting as -180. */
    val longitude: Double =
        if (longitude >= -180.0 && longitude < 180.0) longitude else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?): Boolean =
        other is LatLng && other.latitude.toBits() == latitude.toBits() && other.longitude.toBits() == longitude.toBits()

    override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString(): String = "lat/lng: ($latitude,$longitude)"
}
