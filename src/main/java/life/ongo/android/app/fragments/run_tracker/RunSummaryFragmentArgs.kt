/*
 * Rebuilds the summary screen's argument holder from a Bundle. It requires a non-null
 * RunTrackerPresenter under the "runTrackerPresenter" key, which is the key the map and
 * treadmill-input directions write.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

data class RunSummaryFragmentArgs(
  val runTrackerPresenter: RunTrackerPresenter
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RunSummaryFragmentArgs {
      // The class loader is set before anything is read so that the presenter's class can be found
      // when the value is unmarshalled.
      bundle.setClassLoader(RunSummaryFragmentArgs::class.java.classLoader)
      val __runTrackerPresenter : RunTrackerPresenter?
      if (bundle.containsKey("runTrackerPresenter")) {
        // The check is made on the declared class, not on the stored value, so it gives the same
        // result for every bundle.
        if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java) ||
            Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          __runTrackerPresenter = bundle.get("runTrackerPresenter") as RunTrackerPresenter?
        } else {
          throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is caught separately from a missing key, and both
        // throw IllegalArgumentException with different messages.
        if (__runTrackerPresenter == null) {
          throw IllegalArgumentException("Argument \"runTrackerPresenter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"runTrackerPresenter\" is missing and does not have an android:defaultValue")
      }
      return RunSummaryFragmentArgs(__runTrackerPresenter)
    }
  }
}
