package androidx.compose.foundation.layout

import android.content.Context
import android.util.TypedValue
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import life.ongo.android.app.models.local.OGNavDirection

/**
 * The app's unit, label and navigation helpers, kept under the name the code calls them by.
 */
object e_2 {

    /** dp in pixels. */
    @JvmStatic
    fun F(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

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
}
