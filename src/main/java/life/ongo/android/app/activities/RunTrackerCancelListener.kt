/*
 * When the dialog is cancelled, this clears the activity's run-tracker auto-save folder, which
 * discards the workout saved there.
 */
package life.ongo.android.app.activities

import android.content.DialogInterface
import life.ongo.android.app.utils.file.OGFolder

class RunTrackerCancelListener(private val activity: OGActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.run {
            runTrackerAutoSaveUtil.fileSerializer.fileManager.clearFolder(OGFolder.RUN_TRACKER)
        }
    }
}
