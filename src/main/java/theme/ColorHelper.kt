package theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Picks text colours that stay readable on a given background.
 */
object ColorHelper {
    // Of the two colours, the one with the higher contrast against the background.
    @JvmStatic
    fun resolveColor(context: Context, backgroundColor: Int, @ColorRes first: Int, @ColorRes second: Int): Int {
        val firstColor = ContextCompat.getColor(context, first)
        val secondColor = ContextCompat.getColor(context, second)
        val opaqueBackground = ColorUtils.setAlphaComponent(backgroundColor, 255)
        return if (ColorUtils.calculateContrast(firstColor, opaqueBackground) >=
            ColorUtils.calculateContrast(secondColor, opaqueBackground)) firstColor else secondColor
    }
}
