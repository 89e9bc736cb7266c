package androidx.compose.ui.graphics.colorspace

import android.widget.ImageView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import life.ongo.android.app.models.api.session.OGLocationDataPoint

/**
 * The app's image helpers, kept under the name the code calls them by.
 */
object f {

    /** Loads an avatar, with the placeholder avatar while loading or when there is none. */
    @JvmStatic
    fun Z0(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
            .into(imageView)
    }

    /** Loads an image, fading it in. */
    @JvmStatic
    fun a1(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    // Run maps: a route's camera, end markers, line and elevation.

    /** A camera that shows every point of the route; none without points. */
    @JvmStatic
    fun L0(locations: List<OGLocationDataPoint>): CameraUpdate? {
        if (locations.isEmpty()) return null
        val bounds = LatLngBounds.Builder()
        locations.forEach { bounds.include(LatLng(it.lat, it.lng)) }
        return CameraUpdateFactory.newLatLngBounds(bounds.build(), 48)
    }

    /** Markers at the start and the finish; a missing point gives no marker. */
    @JvmStatic
    fun P0(start: OGLocationDataPoint?, end: OGLocationDataPoint?): Pair<MarkerOptions?, MarkerOptions?> =
        Pair(
            start?.let { MarkerOptions().position(LatLng(it.lat, it.lng)).title("Start") },
            end?.let { MarkerOptions().position(LatLng(it.lat, it.lng)).title("Finish") }
        )

    /** The route as a line; none with fewer than two points. */
    @JvmStatic
    fun Q0(locations: List<OGLocationDataPoint>): PolylineOptions? {
        if (locations.size < 2) return null
        return PolylineOptions().addAll(locations.map { LatLng(it.lat, it.lng) })
    }

    /** The metres climbed and descended along the route. */
    @JvmStatic
    fun O0(locations: List<OGLocationDataPoint>): Pair<Double, Double> {
        var gain = 0.0
        var loss = 0.0
        locations.zipWithNext { a, b ->
            val change = b.altitude - a.altitude
            if (change > 0) gain += change else loss -= change
        }
        return Pair(gain, loss)
    }
}
