package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the text it leads to is empty or a number from min to max.
 */
class RangeInputFilter(private val min: Double, private val max: Double) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty() || result == ".") return null
        val value = result.toDoubleOrNull() ?: return ""
        // A value still below min may be the start of a longer number, as "1" on the way to "12".
        return if (value <= max && (value >= min || result.length < max.toLong().toString().length)) null else ""
    }
}
