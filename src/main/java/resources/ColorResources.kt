/*
 * Wraps the compat helpers that look up a colour or a drawable by resource id. @JvmStatic exposes
 * each one as a static method to Java callers.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Colour and drawable look-ups by resource id.
 */
object ColorResources {
    object ColorResolver {
        @JvmStatic
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }

    object DrawableResources {
        @JvmStatic
        fun getDrawable(context: Context, drawableRes: Int): Drawable? = AppCompatResources.getDrawable(context, drawableRes)
    }
}
