package app.ui.actions

import android.view.View

/**
 * Adds debounce to an onClickListener to prevent duplicate click events.
 */
@Suppress("MagicNumber")
class DebouncedClickListener(clickListener: (View) -> Unit) : View.OnClickListener {
    private val debounceDelay: Long = 300
    private val clickListener: View.OnClickListener = View.OnClickListener { clickListener(it) }

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Clicks within 300 ms of the last accepted click are dropped. An accept at 1000 ignores
        // clicks until 1300, and rejected clicks do not move that mark.
        if (currentClickTime >= lastClickTime + debounceDelay) {
            lastClickTime = currentClickTime
            clickListener.onClick(v)
        }
    }

    companion object {
        // Shared by all instances, so a click on one debounced view blocks the others too.
        private var lastClickTime: Long = 0
    }
}
