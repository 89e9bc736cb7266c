package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the text it leads to has at most one digit after the decimal point.
 */
class DecimalInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val point = result.indexOf('.')
        return if (point < 0 || result.length - point - 1 <= 1) null else ""
    }
}
