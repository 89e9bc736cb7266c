/*
 * Quit handler for the run tracker. It broadcasts the quit action to any registered receiver, then
 * dismisses the dialog and finishes RunTrackerActivity.
 */
package life.ongo.android.app.activities

import android.content.DialogInterface
import android.content.Intent

class RunTrackerQuitListener(private val activity: RunTrackerActivity): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, id: Int) {
        activity.run{
            Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_QUIT_RUN_TRACKER").apply {
                sendBroadcast(this)
            }
            di.dismiss()
            finish()
        }
    }
}
