// Stand-in for fused location (com.google.android.gms.location): told of location updates.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}
