package androidx.compose.animation.core

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.actions.SnackbarLayoutListener
import com.google.android.material.snackbar.Snackbar
import life.ongo.android.app.extensions.SnackbarIcon

/**
 * Shows a snackbar over the view anchorId: indefinitely or for duration ms (long by default), with
 * the icon of backgroundType, an optional action, and, with showProgress, a bar that runs down
 * over the duration.
 */
fun AppCompatActivity.q0(
    anchorId: Int,
    message: CharSequence,
    indefinite: Boolean = false,
    backgroundType: SnackbarIcon? = null,
    actionText: String? = null,
    duration: Int? = null,
    showProgress: Boolean = false,
    onActionClicked: (() -> Unit)? = null
): Snackbar {
    val anchor = findViewById<View>(anchorId)!!
    val length = if (indefinite) Snackbar.LENGTH_INDEFINITE else duration ?: Snackbar.LENGTH_LONG
    val snackbar = Snackbar.make(anchor, message, length)
    val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    backgroundType?.let {
        text?.setCompoundDrawablesRelativeWithIntrinsicBounds(it.iconRes, 0, 0, 0)
    }
    // A link in the message takes its tap through the link movement.
    text?.movementMethod = LinkMovementMethod.getInstance()
    if (actionText != null) {
        snackbar.setAction(actionText) { onActionClicked?.invoke() }
    }
    if (showProgress) {
        snackbar.view.addOnLayoutChangeListener(SnackbarLayoutListener(snackbar, this, null, length))
    }
    snackbar.show()
    return snackbar
}
