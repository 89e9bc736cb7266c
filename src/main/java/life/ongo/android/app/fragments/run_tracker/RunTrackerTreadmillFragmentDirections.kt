/*
 * Pairs the treadmill-to-input action id with a RunTrackerPresenter. The companion factory returns
 * it as NavDirections, and TreadmillInputFragmentArgs.fromBundle reads the presenter back under
 * the same "presenter" key.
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
class RunTrackerTreadmillFragmentDirections private constructor() {
  private data class ActionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(
    val presenter: RunTrackerPresenter
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_runTrackerTreadmillFragment_to_runTrackerTreadmillInputFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read of arguments. Parcelable is tried before Serializable,
      // and each cast runs only after its class check passed.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
        // The key must stay "presenter" to match TreadmillInputFragmentArgs.fromBundle.
        result.putParcelable("presenter", this.presenter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
        result.putSerializable("presenter", this.presenter as Serializable)
      } else {
        throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun
        actionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(presenter: RunTrackerPresenter):
        NavDirections =
        ActionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(presenter)
  }
}
