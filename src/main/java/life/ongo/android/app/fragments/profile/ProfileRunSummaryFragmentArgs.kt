/*
 * Typed argument holder for the run-summary screen, rebuilt from a navigation Bundle by
 * fromBundle. It requires a non-null workoutId string and throws IllegalArgumentException
 * otherwise.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ProfileRunSummaryFragmentArgs(
  public val workoutId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileRunSummaryFragmentArgs {
      // Sets the class loader before any read so the bundle can unparcel its contents.
      bundle.setClassLoader(ProfileRunSummaryFragmentArgs::class.java.classLoader)
      val __workoutId : String?
      if (bundle.containsKey("workoutId")) {
        __workoutId = bundle.getString("workoutId")
        if (__workoutId == null) {
          throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
      }
      return ProfileRunSummaryFragmentArgs(__workoutId)
    }
  }
}
