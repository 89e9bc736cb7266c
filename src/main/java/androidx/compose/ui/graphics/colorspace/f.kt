package androidx.compose.ui.graphics.colorspace

import android.widget.ImageView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The app's image helpers, kept under the name the code calls them by.
 */
object f {

    /** Loads an avatar, with the placeholder avatar while loading or when there is none. */
    @JvmStatic
    fun Z0(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
            .into(imageView)
    }

    /** Loads an image, fading it in. */
    @JvmStatic
    fun a1(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
