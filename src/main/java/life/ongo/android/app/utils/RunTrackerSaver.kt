/*
 * Saves a RunTrackerPresenter as JSON bytes to a fixed file name in the encrypted RUN_TRACKER
 * folder. Any exception during encoding or writing is logged and swallowed, so callers get no sign
 * that a save failed.
 */
package life.ongo.android.app.utils

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.file.FileSerializer
import life.ongo.android.app.utils.file.OGFolder
import logging.ErrorLogger

class RunTrackerSaver(
    val fileSerializer: FileSerializer
) {
    fun saveWorkout(runTrackerPresenter: RunTrackerPresenter) {
        try {
            val bytes = Json.encodeToString(runTrackerPresenter).toByteArray()
            val outputStream = fileSerializer.fileUtil.encryptedOutputStream(
                OGFolder.RUN_TRACKER,
                "runTrackerSavedWorkout"
            )
            // If no stream is returned, nothing is written and nothing is logged.
            outputStream?.write(bytes)
            outputStream?.flush()
            outputStream?.close()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
