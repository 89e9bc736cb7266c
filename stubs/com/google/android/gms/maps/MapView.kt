// Stand-in for Google Maps (com.google.android.gms.maps): a view of a map. There are no map tiles
// here: it draws a plain ground with the map's lines and markers on it, placed by the camera.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

/**
 * Paints a flat ground, then the map's lines in z-index order and its markers, each placed by
 * projecting through the camera around the view's centre; unlike Google Maps it shows no tiles and
 * takes no gestures, and a marker without an icon is drawn as a plain dot instead of the default
 * pin.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val map = GoogleMap(this)
    private val pendingCallbacks = ArrayList<OnMapReadyCallback>()
    private var created = false
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFEA4335.toInt() }

    fun onCreate(savedInstanceState: Bundle?) {
        created = true
        val callbacks = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        callbacks.forEach { getMapAsync(it) }
    }

    fun onResume() {
        invalidate()
    }

    /** The callback gets the map on the main thread, once onCreate has been called. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (!created) {
            pendingCallbacks.add(callback)
            return
        }
        post { callback.onMapReady(map) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (width > 0 && height > 0) map.onLaidOut()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(GROUND)
        val centre = map.worldPoint(map.cameraTarget, map.cameraZoom)
        val originX = centre[0] - width / 2.0
        val originY = centre[1] - height / 2.0

        for (line in map.polylines.sortedBy { it.zIndex }) {
            if (line.points.isEmpty()) continue
            val path = Path()
            line.points.forEachIndexed { index, point ->
                val p = map.worldPoint(point, map.cameraZoom)
                val x = (p[0] - originX).toFloat()
                val y = (p[1] - originY).toFloat()
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            linePaint.color = line.color
            linePaint.strokeWidth = line.width
            canvas.drawPath(path, linePaint)
        }

        for (marker in map.markers) {
            val p = map.worldPoint(marker.position, map.cameraZoom)
            val x = (p[0] - originX).toFloat()
            val y = (p[1] - originY).toFloat()
            val drawable = marker.icon?.let { context.getDrawable(it.resourceId) }
            if (drawable == null) {
                canvas.drawCircle(x, y, 6 * resources.displayMetrics.density, markerPaint)
                continue
            }
            val w = drawable.intrinsicWidth.coerceAtLeast(1)
            val h = drawable.intrinsicHeight.coerceAtLeast(1)
            val left = (x - marker.anchorU * w).toInt()
            val top = (y - marker.anchorV * h).toInt()
            drawable.setBounds(left, top, left + w, top + h)
            drawable.draw(canvas)
        }
    }

    private companion object {
        const val GROUND = 0xFFE8E6E1.toInt()
    }
}
