// Stand-in for MPAndroidChart (com.github.mikephil.charting): the points of one line and how the
// line is drawn.
package com.github.mikephil.charting.data

import android.graphics.Color

/**
 * Keeps one line's points, copied into its own list, along with the colors and flags that the
 * chart reads when it draws them.
 */
class LineDataSet(entries: List<Entry>?, val label: String?) {
    val entries: MutableList<Entry> = ArrayList(entries ?: emptyList())

    val colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))

    /** In dp, kept within 0.2..10. */
    var lineWidth = 2.5f
        set(value) {
            field = value.coerceIn(0.2f, 10f)
        }

    var fillColor = Color.rgb(140, 234, 255)

    /** 0..255. */
    var fillAlpha = 85

    var isHighlightEnabled = true

    var isDrawFilledEnabled = false
        private set
    var isDrawCirclesEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set

    val color: Int get() = colors.firstOrNull() ?: Color.BLACK

    fun setColor(color: Int) {
        colors.clear()
        colors.add(color)
    }

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}
