// Stand-in for fused location (com.google.android.gms.location): the device's location provider.
// There is no GPS here: the device reports the locations that a test hands it (setMockLocation),
// to every callback registered in the running application, on the callback's looper.
package com.google.android.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class FusedLocationProviderClient private constructor(context: Context) {
    private val contextRef = WeakReference(context)
    private val requests = LinkedHashMap<LocationCallback, Handler>()
    private var lastLocation: Location? = null

    /** Fails with SecurityException without a location permission, as on a device. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val context = checkNotNull(contextRef.get()) { "The application is gone." }
        val fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission.")
        }
        val handler = Handler(looper ?: Looper.myLooper() ?: Looper.getMainLooper())
        synchronized(requests) { requests[callback] = handler }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        synchronized(requests) { requests.remove(callback) }
        return Tasks.forResult(null)
    }

    fun getLastLocation(): Task<Location> = Tasks.forResult<Location>(synchronized(requests) { lastLocation })

    /** For tests: the device has moved to this location. */
    fun setMockLocation(location: Location): Task<Void?> {
        val targets = synchronized(requests) {
            lastLocation = Location(location)
            ArrayList(requests.entries)
        }
        for ((callback, handler) in targets) {
            val result = LocationResult.create(listOf(Location(location)))
            handler.post {
                // A callback removed before its turn is not told.
                if (synchronized(requests) { requests.containsKey(callback) }) callback.onLocationResult(result)
            }
        }
        return Tasks.forResult(null)
    }

    companion object {
        private val clients = WeakHashMap<Context, FusedLocationProviderClient>()

        /** One device per running application. */
        internal fun of(context: Context): FusedLocationProviderClient {
            val app = context.applicationContext ?: context
            return synchronized(clients) { clients.getOrPut(app) { FusedLocationProviderClient(app) } }
        }
    }
}
