/*
 * Holds the arguments for one destination: a required track id and an optional expert flag.
 * fromBundle rebuilds them from a Bundle. The two extra properties only read those fields back
 * under other names.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle

import androidx.navigation.NavArgs

data class DordaToFragmentArgs(
    val trackId: String,
    val isExpert: Boolean = false
) : NavArgs {
    /**
     * Whether the program's sessions open as previews of an expert, the same as isExpert.
     */
    val previewArgument: Boolean
        get() = isExpert

    /** The same as trackId. */
    val programId: String
        get() = trackId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DordaToFragmentArgs {
            // The class loader is set before any read, so that classes stored in the bundle
            // resolve with this class's loader.
            bundle.classLoader = DordaToFragmentArgs::class.java.classLoader
            val __trackId : String?
            if (bundle.containsKey("trackId")) {
                __trackId = bundle.getString("trackId")
                // A key that is present but holds null fails the same way as a missing key,
                // because trackId may not be null.
                if (__trackId == null) {
                    throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            // A missing isExpert falls back to false, which matches the constructor default.
            val __isExpert : Boolean = if (bundle.containsKey("isExpert")) {
                bundle.getBoolean("isExpert")
            } else {
                false
            }
            return DordaToFragmentArgs(__trackId, __isExpert)
        }
    }
}
