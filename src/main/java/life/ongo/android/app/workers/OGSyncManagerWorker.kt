package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.factory.AppComponent
import life.ongo.android.app.OGApplication

/**
 * The periodic background sync: sends local changes and fetches remote ones.
 */
class OGSyncManagerWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        (OGApplication.getComponent() as AppComponent).syncManagerProvider.get().sync()
        return Result.success()
    }
}
