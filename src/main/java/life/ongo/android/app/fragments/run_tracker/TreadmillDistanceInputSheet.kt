/*
 * Builds a bottom sheet in code, with a whole-number picker and a hundredths picker above a
 * button. The button passes the picked pair to the parent fragment as a TreadmillInputListener,
 * then closes the sheet.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import life.ongo.android.app.view.TreadmillInputListener

/**
 * Picks the distance of a treadmill run, a whole number and hundredths in the user's unit, and
 * hands it to the parent fragment.
 */
class TreadmillDistanceInputSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val whole = NumberPicker(context).apply {
            minValue = 0
            maxValue = 99
        }
        val hundredths = NumberPicker(context).apply {
            minValue = 0
            maxValue = 99
            // Two-digit labels make the pair read as a decimal: whole 3 with hundredths 5 shows as
            // 3 and 05, that is 3.05.
            setFormatter { String.format("%02d", it) }
        }
        val pickers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(whole)
            addView(hundredths)
        }
        val done = Button(context).apply {
            setText(R.string.ok)
            setOnClickListener {
                (parentFragment as? TreadmillInputListener)?.onDistanceEntered(whole.value, hundredths.value)
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pickers)
            addView(done)
        }
    }

    companion object {
        /**
         * Tag for showing the sheet and finding it again in the fragment manager.
         */
        const val TAG = "TreadmillDistanceInputSheet"
    }
}
