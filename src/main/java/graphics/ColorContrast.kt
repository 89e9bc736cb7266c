package graphics

import androidx.core.graphics.ColorUtils

/**
 * How well a colour reads on a background.
 */
object ColorContrast {
    // The contrast ratio, 1 to 21; the background counts as opaque.
    @JvmStatic
    fun contrast(foreground: Int, background: Int): Double =
        ColorUtils.calculateContrast(foreground, ColorUtils.setAlphaComponent(background, 255))
}
