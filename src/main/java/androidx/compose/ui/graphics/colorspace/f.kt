package androidx.compose.ui.graphics.colorspace

import android.widget.ImageView
import androidx.compose.material.t1_2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import life.ongo.android.app.OGApplication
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

    // Run summary map helpers

    /** The camera that shows the whole route; null without points. */
    @JvmStatic
    fun L0(locations: List<OGLocationDataPoint>): CameraUpdate? {
        if (locations.isEmpty()) return null
        val bounds = LatLngBounds.builder()
        locations.forEach { bounds.include(LatLng(it.lat, it.lng)) }
        return CameraUpdateFactory.newLatLngBounds(bounds.build(), 64)
    }

    /** The start and finish pins of a route; null where the point is missing. */
    @JvmStatic
    fun P0(start: OGLocationDataPoint?, finish: OGLocationDataPoint?): Pair<MarkerOptions?, MarkerOptions?> {
        val startPin = start?.let {
            MarkerOptions().position(LatLng(it.lat, it.lng))
                .title(OGApplication.getAppContext().getString(R.string.run_tracker_start))
                .icon(t1_2.l(R.drawable.map_pin_start))
                .anchor(0.5f, 0.5f)
        }
        val finishPin = finish?.let {
            MarkerOptions().position(LatLng(it.lat, it.lng))
                .title(OGApplication.getAppContext().getString(R.string.run_tracker_finish))
        }
        return startPin to finishPin
    }

    /** The route as one line through every point. */
    @JvmStatic
    fun Q0(locations: List<OGLocationDataPoint>): PolylineOptions =
        PolylineOptions()
            .addAll(locations.map { LatLng(it.lat, it.lng) })
            .width(10f)
            .color(OGApplication.getAppContext().getColor(R.color.colorPrimary))

    /** The highest altitude and the total climb of a route, in metres. */
    @JvmStatic
    fun O0(locations: List<OGLocationDataPoint>): Pair<Double, Double> {
        val highest = locations.maxOfOrNull { it.altitude } ?: 0.0
        var climb = 0.0
        locations.zipWithNext { previous, next ->
            if (next.altitude > previous.altitude) climb += next.altitude - previous.altitude
        }
        return highest to climb
    }
}
