package app.ui.actions

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Span used to remove the underline from text.
 */
class NoUnderlineSpan : UnderlineSpan() {
    /**
     * Forces the underline off for this span's text instead of drawing one.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
    }
}
