package life.ongo.android.app.fragments.session.activity

import android.view.View
import ui.binding.SessionStrengthBinding

/**
 * The rpe field of a strength element: focusing it opens the selector overlay, and leaving it
 * takes the typed value, or the default again when the field was emptied.
 */
class RpeFocusListener(
    private val fragment: StrengthElementFragment,
    private val binding: SessionStrengthBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.showResults(true, false)
        } else {
            val input = binding.sessionStrengthRpeEditText
            fragment.onInputChanged(input, if (input.text.isNullOrBlank()) 1 else 4)
        }
    }
}
