package androidx.compose.foundation.layout

import android.content.Context
import android.util.TypedValue
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import life.ongo.android.app.models.local.OGNavDirection
import validation.InputVerifier

/**
 * The app's layout module (the component's config, files and media bindings) and its unit, label
 * and navigation helpers, kept under the name the code calls them by.
 */
class e_2 {
    companion object {
        /** dp in pixels on the context's display. */
        @JvmStatic
        fun F(dp: Int, context: Context): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

        /** The number with at least two digits, 7 as "07". */
        @JvmStatic
        fun a0(n: Int): String = String.format("%02d", n)

        /** A count as shown on a like or reply button; none counts as 0. */
        @JvmStatic
        fun c0(count: Int?): String = (count ?: 0).toString()

        /** Whether a name or text holds more than white space. */
        @JvmStatic
        fun j0(text: String): Boolean = text.isNotBlank()

        /** The options of a plain navigation. */
        @JvmStatic
        fun E(): NavOptions = NavOptions.Builder().build()

        /** Keeps directions so that they can travel as a navigation argument. */
        @JvmStatic
        fun v(directions: NavDirections): OGNavDirection = OGNavDirection(directions.actionId, directions.arguments)

        /** Whether the text is an email address. */
        @JvmStatic
        fun h0(text: String): Boolean = InputVerifier.EmailTextVerifier.isValid(text)

        /** Whether the text is long enough for a new password. */
        @JvmStatic
        fun i0(text: String): Boolean = InputVerifier.PasswordTextVerifier.isValid(text)
    }
}
