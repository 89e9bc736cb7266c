/*
 * Passes each Uri activity result, null included, straight through to the stored callback lambda.
 */
package life.ongo.android.app.fragments.session.summary

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class SessionCompleteV2UriResultAdapter(val callback: (Uri?) -> Unit) : ActivityResultCallback<Uri?> {
  override fun onActivityResult(result: Uri?) {
    callback(result)
  }
}
