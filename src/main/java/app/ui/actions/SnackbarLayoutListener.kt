package app.ui.actions

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Waits for the first layout of the view, then posts the progress bar setup to the Snackbar's view
 * so that it can use the view's measured height.
 *
 * @see SnackbarProgressRunnable
 */
class SnackbarLayoutListener(
    private val snackbar: Snackbar,
    private val host: Context,
    private val extraHeight: Int?,
    private val duration: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed before posting, so later layout passes do not add a second progress bar.
        view.removeOnLayoutChangeListener(this)
        // Posting defers the setup until after this layout pass, when the anchor's measured height
        // is available.
        snackbar.view.post(SnackbarProgressRunnable(snackbar, host, view, extraHeight, duration))
    }
}
