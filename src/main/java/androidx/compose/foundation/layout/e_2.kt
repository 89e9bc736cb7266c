package androidx.compose.foundation.layout

import android.content.Context
import android.util.TypedValue

/**
 * The app's layout module (the component's config, files and media bindings) and its small
 * layout helpers, kept under the name the code calls them by.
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
    }
}
