package formatters

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels a chart axis of seconds elapsed as minutes and seconds, e.g. 754 as "12:34".
 */
class ElapsedSecondsValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = value.toLong().coerceAtLeast(0)
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
