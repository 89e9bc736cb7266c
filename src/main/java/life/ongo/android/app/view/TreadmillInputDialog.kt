package life.ongo.android.app.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Asks for the distance a treadmill showed, as a whole number and hundredths in the user's unit,
 * starting at the values given. OK hands them to the listener; a value not yet entered (-1)
 * starts at 0.
 */
class TreadmillInputDialog(private val context: Context, private val whole: Int, private val hundredths: Int) {

    var listener: TreadmillInputListener? = null

    fun show() {
        val wholePicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 99
            value = whole.coerceAtLeast(0)
        }
        val hundredthsPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 99
            value = hundredths.coerceAtLeast(0)
            setFormatter { String.format("%02d", it) }
        }
        val pickers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(wholePicker)
            addView(hundredthsPicker)
        }
        AlertDialog.Builder(context)
            .setView(pickers)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener?.onDistanceEntered(wholePicker.value, hundredthsPicker.value)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
