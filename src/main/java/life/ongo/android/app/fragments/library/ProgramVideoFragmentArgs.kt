/*
 * Carries an image URL, a video URL and a title to a destination, and rebuilds them from a Bundle.
 * All three keys must be present, yet each may hold null. So the fields are nullable, while
 * fromBundle still rejects a bundle that lacks any of the keys.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProgramVideoFragmentArgs(
    val urlImage: String?,
    val urlVideo: String?,
    val title: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramVideoFragmentArgs {
            bundle.classLoader = ProgramVideoFragmentArgs::class.java.classLoader
            val __urlImage : String?
            if (bundle.containsKey("urlImage")) {
                // Unlike a non-null argument, a key that is present but holds null passes through
                // as null.
                __urlImage = bundle.getString("urlImage")
            } else {
                // Keys are checked in field order, so a bundle lacking both urlImage and title
                // reports urlImage.
                throw IllegalArgumentException("Required argument \"urlImage\" is missing and does not have an android:defaultValue")
            }
            val __urlVideo : String?
            if (bundle.containsKey("urlVideo")) {
                __urlVideo = bundle.getString("urlVideo")
            } else {
                throw IllegalArgumentException("Required argument \"urlVideo\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return ProgramVideoFragmentArgs(__urlImage, __urlVideo, __title)
        }
    }
}
