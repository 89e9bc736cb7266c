/*
 * Relays each nullable Boolean activity result directly to the callback lambda given at
 * construction.
 */
package life.ongo.android.app.fragments.session.summary

import androidx.activity.result.ActivityResultCallback

class SessionSummaryBooleanResultAdapterAlt(val callback: (Boolean?) -> Unit) : ActivityResultCallback<Boolean?> {
  override fun onActivityResult(result: Boolean?) {
    callback(result)
  }
}
