/*
 * Holds the review dialog's navigation arguments and rebuilds them from a Bundle. fromBundle
 * requires a non-null "context" entry and treats "objectId" as optional, using an empty string
 * when that key is absent.
 */
package review

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.managers.ReviewContext

data class ReviewDialogFragmentArgs(val context: ReviewContext, val objectId: String = "") :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewDialogFragmentArgs {
            // The class loader is set before any read so the bundle can unpack the ReviewContext
            // value with this class's loader.
            bundle.classLoader = ReviewDialogFragmentArgs::class.java.classLoader
            val __context : ReviewContext
            if (!bundle.containsKey("context")) {
                throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
            } else {
                // This check depends only on the ReviewContext type and not on the bundle's
                // contents, so it gives the same result on every call.
                if (Parcelable::class.java.isAssignableFrom(ReviewContext::class.java) || Serializable::class.java.isAssignableFrom(
                        ReviewContext::class.java)) {
                    __context = bundle.get("context") as ReviewContext? ?: throw IllegalArgumentException(
                        "Argument \"context\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ReviewContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            var __objectId: String?
            if (bundle.containsKey("objectId")) {
                // A key that is present but holds null throws instead of falling back to the empty
                // default.
                __objectId = bundle.getString("objectId") ?: throw IllegalArgumentException("Argument \"objectId\" is marked as non-null but was passed a null value.")
            } else {
                __objectId = ""
            }

            return ReviewDialogFragmentArgs(
                __context,
                __objectId,
            )

        }
    }
}
