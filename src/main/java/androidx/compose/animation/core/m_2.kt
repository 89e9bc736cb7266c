package androidx.compose.animation.core

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import life.ongo.android.app.extensions.SnackbarIcon

/**
 * The app's navigation, title and snackbar helpers, kept under the name the code calls them by.
 */
object m_2 {
    /** The navigation controller of the fragment's host. */
    @JvmStatic
    fun C(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Sets the screen title of the activity's action bar. */
    @JvmStatic
    fun k0(activity: AppCompatActivity, context: Context, titleRes: Int) {
        activity.supportActionBar?.title = context.getString(titleRes)
    }

    /**
     * Shows a snackbar at the view anchorId of the activity, with an action when actionText is
     * given. Each bit of mask set leaves the matching argument, counted from anchorId, at its
     * default. keepShown is taken for the callers and changes nothing here.
     */
    @JvmStatic
    fun q0(
        activity: AppCompatActivity,
        anchorId: Int,
        message: CharSequence,
        multiline: Boolean,
        icon: SnackbarIcon?,
        actionText: String?,
        duration: Int?,
        keepShown: Boolean,
        onActionClicked: (() -> Unit)?,
        mask: Int
    ): Snackbar {
        val anchor: View = activity.findViewById(anchorId) ?: activity.window.decorView
        val length = if (mask and 32 == 0 && duration != null) duration else Snackbar.LENGTH_LONG
        val snackbar = Snackbar.make(anchor, message, length)
        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        if (mask and 4 == 0 && multiline) {
            textView?.maxLines = 2
        }
        if (mask and 8 == 0 && icon != null) {
            textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon.iconRes, 0, 0, 0)
        }
        if (mask and 16 == 0 && actionText != null) {
            snackbar.setAction(actionText) {
                if (mask and 128 == 0) onActionClicked?.invoke()
            }
        }
        snackbar.show()
        return snackbar
    }
}
