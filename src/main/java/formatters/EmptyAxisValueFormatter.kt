package formatters

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Leaves an axis without labels.
 */
class EmptyAxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = ""
}
