package theme

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * The app's colour choice for text over a coloured background, kept under the name the code calls
 * it by.
 */
object ColorHelper {

    /** Of the two colours, the one that stands out more against the background. */
    @JvmStatic
    fun resolveColor(context: Context, backgroundColor: Int, firstColorRes: Int, secondColorRes: Int): Int {
        val first = ContextCompat.getColor(context, firstColorRes)
        val second = ContextCompat.getColor(context, secondColorRes)
        val background = ColorUtils.setAlphaComponent(backgroundColor, 255)
        return if (ColorUtils.calculateContrast(first, background) >= ColorUtils.calculateContrast(second, background)) first else second
    }
}
