// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart. A plain view that keeps
// its data and draws each data set as a line (filled below, with points and values where the set
// asks for them) over the axes' grid lines and labels. It takes no touches.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/**
 * Draws each data set that has entries as a line through its points, sorted by x, over grid lines
 * and evenly spread axis labels; unlike MPAndroidChart, it draws no legend or description, gives
 * no highlights, zoom or scrolling, and places labelCount labels from the data's minimum to its
 * maximum instead of rounding them to even steps.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()

    var data: LineData? = null

    var isTouchEnabled = true
        private set
    var isDrawGridBackgroundEnabled = true
        private set
    var isDrawBordersEnabled = false
        private set
    var isDrawMarkersEnabled = true
        private set

    private var noDataText = "No chart data available."
    private var noDataTextColor = Color.rgb(247, 189, 51)
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density }

    /**
     * Only stored: this view takes no touches, while in MPAndroidChart the flag turns dragging,
     * zooming and highlighting on or off.
     */
    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        isDrawGridBackgroundEnabled = enabled
    }

    fun setDrawBorders(enabled: Boolean) {
        isDrawBordersEnabled = enabled
    }

    fun setDrawMarkers(enabled: Boolean) {
        isDrawMarkersEnabled = enabled
    }

    fun setNoDataText(text: String?) {
        noDataText = text ?: ""
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets?.filter { it.entries.isNotEmpty() }.orEmpty()
        if (sets.isEmpty()) {
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = noDataTextColor
            canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
            return
        }
        val all = sets.flatMap { it.entries }
        val xMin = all.minOf { it.x }
        val yMin = all.minOf { it.y }
        // Both y axes share one range taken from every set, with no space above or below it;
        // MPAndroidChart gives each axis its own range from the sets that depend on it and by
        // default adds space at the top and bottom.
        val xRange = (all.maxOf { it.x } - xMin).takeIf { it > 0f } ?: 1f
        val yRange = (all.maxOf { it.y } - yMin).takeIf { it > 0f } ?: 1f

        val labelRoom = textPaint.textSize * 1.5f
        val yLabelRoom = 36 * density
        val content = RectF(
            paddingLeft + if (shows(axisLeft)) yLabelRoom else 0f,
            paddingTop + if (shows(xAxis) && xAxis.position == XAxis.XAxisPosition.TOP) labelRoom else 0f,
            width - paddingRight - if (shows(axisRight)) yLabelRoom else 0f,
            height - paddingBottom - if (shows(xAxis) && xAxis.position == XAxis.XAxisPosition.BOTTOM) labelRoom else 0f,
        )
        if (content.width() <= 0f || content.height() <= 0f) return
        fun px(x: Float) = content.left + (x - xMin) / xRange * content.width()
        fun py(y: Float) = content.bottom - (y - yMin) / yRange * content.height()

        if (isDrawGridBackgroundEnabled) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(240, 240, 240)
            canvas.drawRect(content, paint)
        }
        drawXAxis(canvas, content, xMin, xRange)
        drawYAxis(canvas, axisLeft, content, yMin, yRange, true)
        drawYAxis(canvas, axisRight, content, yMin, yRange, false)
        if (isDrawBordersEnabled) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            paint.color = Color.BLACK
            canvas.drawRect(content, paint)
        }

        for (set in sets) {
            val points = set.entries.sortedBy { it.x }
            val line = Path()
            points.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(e.x), py(e.y)) else line.lineTo(px(e.x), py(e.y)) }
            if (set.isDrawFilledEnabled) {
                val fill = Path(line)
                fill.lineTo(px(points.last().x), content.bottom)
                fill.lineTo(px(points.first().x), content.bottom)
                fill.close()
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                paint.alpha = set.fillAlpha
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(line, paint)
            if (set.isDrawCirclesEnabled) {
                paint.style = Paint.Style.FILL
                for (e in points) canvas.drawCircle(px(e.x), py(e.y), 4 * density, paint)
            }
            if (set.isDrawValuesEnabled) {
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.color = set.color
                for (e in points) canvas.drawText(e.y.toString(), px(e.x), py(e.y) - 6 * density, textPaint)
            }
        }
    }

    private fun shows(axis: AxisBase) = axis.isEnabled && axis.isDrawLabelsEnabled

    private fun drawXAxis(canvas: Canvas, content: RectF, min: Float, range: Float) {
        if (!xAxis.isEnabled) return
        val bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val count = xAxis.labelCount.coerceAtLeast(2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = Color.GRAY
        textPaint.color = xAxis.textColor
        textPaint.textAlign = Paint.Align.CENTER
        for (i in 0 until count) {
            val x = content.left + content.width() * i / (count - 1)
            if (xAxis.isDrawGridLinesEnabled) canvas.drawLine(x, content.top, x, content.bottom, paint)
            if (xAxis.isDrawLabelsEnabled) {
                val label = xAxis.valueFormatter.getAxisLabel(min + range * i / (count - 1), xAxis)
                val y = if (bottom) content.bottom + textPaint.textSize * 1.2f else content.top - textPaint.textSize * 0.4f
                canvas.drawText(label, x, y, textPaint)
            }
        }
        if (xAxis.isDrawAxisLineEnabled) {
            val y = if (bottom) content.bottom else content.top
            canvas.drawLine(content.left, y, content.right, y, paint)
        }
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, content: RectF, min: Float, range: Float, left: Boolean) {
        if (!axis.isEnabled) return
        val count = axis.labelCount.coerceAtLeast(2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = Color.GRAY
        textPaint.color = axis.textColor
        textPaint.textAlign = if (left) Paint.Align.RIGHT else Paint.Align.LEFT
        for (i in 0 until count) {
            val y = content.bottom - content.height() * i / (count - 1)
            if (axis.isDrawGridLinesEnabled) canvas.drawLine(content.left, y, content.right, y, paint)
            if (axis.isDrawLabelsEnabled) {
                val label = axis.valueFormatter.getAxisLabel(min + range * i / (count - 1), axis)
                val x = if (left) content.left - 4 * density else content.right + 4 * density
                canvas.drawText(label, x, y + textPaint.textSize / 3, textPaint)
            }
        }
        if (axis.isDrawAxisLineEnabled) {
            val x = if (left) content.left else content.right
            canvas.drawLine(x, content.top, x, content.bottom, paint)
        }
    }
}
