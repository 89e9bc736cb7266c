/*
 * Adds a thin progress bar to a Snackbar's own view and, unless the Snackbar is indefinite,
 * shrinks the bar's height from the anchor view's measured height to zero over the given duration.
 * It is meant to run after the anchor has been laid out, since the bar's height is taken from
 * measuredHeight.
 */
package app.ui.actions

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.foundation.layout.e_2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.snackbar.Snackbar

/**
 * A Runnable used with a View.post call to display a Snackbar Progress bar when size can be measured.
 */
class SnackbarProgressRunnable(
    private val snackbar: Snackbar,
    private val host: Context,
    private val anchorView: View,
    private val extraHeight: Int?,
    private val duration: Int
) : Runnable {
    /**
     * Writes each animated integer into the view's layout height and then requests a layout,
     * because changing layoutParams alone does not resize the view.
     */
    class HeightAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            view.run {
                layoutParams.height = valueAnimator.animatedValue as Int
                requestLayout()
            }
        }
    }

    override fun run() {
        val bar = snackbar.view as ViewGroup
        val view = View(host).apply progress@{
            setBackgroundResource(R.drawable.bg_og_snackbar_progress)
            // Width comes from e_2.F(6, host). Height starts at the anchor's measured height, and
            // BOTTOM gravity keeps the bar pinned to the bottom edge as its height drops.
            layoutParams = FrameLayout.LayoutParams(
                e_2.F(6, host),
                anchorView.measuredHeight
            ).apply { gravity = Gravity.BOTTOM }

            // Skipped when the duration is LENGTH_INDEFINITE. In that
            // case the bar stays at full height.
            if (duration != Snackbar.LENGTH_INDEFINITE) {
                // The duration is used as milliseconds. For example, 3000 takes the height from
                // the anchor's measuredHeight down to 0 over three seconds.
                ValueAnimator.ofInt(anchorView.measuredHeight, 0).setDuration(duration.toLong()).apply {
                    addUpdateListener(HeightAnimatorListener(this@progress))
                }.run animator@{
                    // The set holds only the single height animator and exists to apply the
                    // accelerate-decelerate interpolator to it.
                    AnimatorSet().run {
                        interpolator = AccelerateDecelerateInterpolator()
                        play(this@animator)
                        start()
                    }
                }
            }
        }
        // The bar is added as the Snackbar view's last child, so it draws above the views added
        // earlier.
        bar.addView(view)
    }
}
