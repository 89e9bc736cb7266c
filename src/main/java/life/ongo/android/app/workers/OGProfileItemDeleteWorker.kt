package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.sync.OGSyncRecord
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * Deletes one of the user's own timeline items (a completed program or session, or a run): records
 * the deletion for the sync service, syncs, then reloads the timeline.
 */
class OGProfileItemDeleteWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // objectId and type (an OGSyncType value) are required.
        val objectId = inputData.getString("objectId") ?: return Result.failure()
        val type = inputData.getString("type") ?: return Result.failure()

        val appComponent = OGApplication.ogComponent
        val syncManager = appComponent.syncManagerProvider.get()

        val record = OGSyncRecord()
        record.objectId = UUID.randomUUID().toString()
        record.ownerId = OGUser.getCurrentUserId()
        record.recordDate = ZonedDateTime.now()
        record.change = "delete"
        record.objType = type
        record.objRef = objectId
        syncManager.sessionSyncStore.saveSyncRecord(record)
        syncManager.sync()

        appComponent.profileViewModelProvider.get().profileTimelineDataSourceFactory.dataSource?.invalidate()
        return Result.success()
    }
}
