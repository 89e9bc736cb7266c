package life.ongo.android.app.utils

import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.lang.ref.WeakReference

/**
 * Counts 3, 2, 1 down on the view before a run starts, then hides the view and calls onFinished.
 * The timer starts at once; cancel it when the screen goes.
 */
data class CountDownHelper(
    val countDownViewRef: WeakReference<AppCompatTextView>,
    val onFinished: () -> Unit
) {
    var countDownTimer: CountDownTimer? = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            countDownViewRef.get()?.apply {
                visibility = View.VISIBLE
                text = ((millisUntilFinished + 999) / 1000).toString()
            }
        }

        override fun onFinish() {
            countDownViewRef.get()?.visibility = View.GONE
            countDownTimer = null
            onFinished()
        }
    }.start()

    companion object {
        private const val COUNT_DOWN_SECONDS = 3
    }
}
