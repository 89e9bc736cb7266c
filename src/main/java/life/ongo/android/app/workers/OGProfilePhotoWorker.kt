package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.AuthUtil

/**
 * Uploads a picked photo and makes it the signed-in user's avatar, then syncs the user.
 */
class OGProfilePhotoWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val imageUri = inputData.getString("imageUri") ?: return Result.failure()
        val imageFileSize = inputData.getLong("imageFileSize", 0L)
        val user = AuthUtil.user ?: return Result.failure()

        val component = OGApplication.getComponent() as AppComponent
        val resourceFile = component.resourceFileRepositoryProvider.get()
            .uploadResourceFile("og.photo", imageUri, imageFileSize) ?: return Result.failure()

        user.avatarUrl = resourceFile.url
        // Stores the changed user and sends it with the next minimal sync.
        component.syncManagerProvider.get().onPreferenceChangeAsync(applicationContext)
        return Result.success()
    }
}
