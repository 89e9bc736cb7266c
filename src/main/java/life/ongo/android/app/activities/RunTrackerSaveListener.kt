/*
 * Button handler that clears the run-tracker auto-save folder and dismisses the dialog, the same
 * cleanup the cancel listener does.
 */
package life.ongo.android.app.activities

import android.content.DialogInterface
import life.ongo.android.app.utils.file.OGFolder

class RunTrackerSaveListener(private val activity: OGActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.run {
            runTrackerAutoSaveUtil.fileSerializer.fileManager.clearFolder(OGFolder.RUN_TRACKER)
            di.dismiss()
        }
    }
}
