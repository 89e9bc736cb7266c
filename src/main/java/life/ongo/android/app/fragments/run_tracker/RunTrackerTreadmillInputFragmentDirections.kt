/*
 * Pairs the input-to-summary action id with a RunTrackerPresenter. TreadmillInputFragment takes it
 * from the companion factory after saving, and RunSummaryFragmentArgs.fromBundle reads the
 * presenter back under "runTrackerPresenter".
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import java.io.Serializable

import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

/**
 * The private constructor blocks instances, so only the companion factory is used.
 */
class RunTrackerTreadmillInputFragmentDirections private constructor() {
  private data class ActionRunTrackerTreadmillInputFragmentToRunSummaryFragment(
    val runTrackerPresenter: RunTrackerPresenter
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_runTrackerTreadmillInputFragment_to_runSummaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read of arguments. Parcelable is tried before Serializable,
      // and each cast runs only in the branch whose class check passed.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
        // This key must match the one RunSummaryFragmentArgs.fromBundle requires, or that method
        // throws for a missing argument.
        result.putParcelable("runTrackerPresenter", this.runTrackerPresenter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
        result.putSerializable("runTrackerPresenter", this.runTrackerPresenter as Serializable)
      } else {
        throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun
        actionRunTrackerTreadmillInputFragmentToRunSummaryFragment(runTrackerPresenter: RunTrackerPresenter):
        NavDirections =
        ActionRunTrackerTreadmillInputFragmentToRunSummaryFragment(runTrackerPresenter)
  }
}
