package life.ongo.android.app.workers

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import api.service.MediaPost
import api.service.TitledPost
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.viewmodels.CommunityViewModel

/**
 * Shares a queued post or question with the community, first uploading its one attached file if
 * given, then reloads the feed, where it was shown as pending until now.
 */
class OGCommunityShareWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    companion object {
        /**
         * The request for a post or question shown under localId; content holds the share
         * screen's keys (post text and story type, or question title and description, and the
         * attachment's).
         */
        @JvmStatic
        fun buildWorkRequest(localId: String, type: CommunityEntityType, communityId: String, content: Bundle): OneTimeWorkRequest {
            val input = Data.Builder()
                .putString("localId", localId)
                .putString("type", type.name)
                .putString("communityId", communityId)
            for (key in content.keySet()) {
                when (val value = content.get(key)) {
                    is String -> input.putString(key, value)
                    is Long -> input.putLong(key, value)
                    is Int -> input.putInt(key, value)
                }
            }
            return OneTimeWorkRequest.Builder(OGCommunityShareWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(input.build())
                .build()
        }
    }

    lateinit var communityViewModel: CommunityViewModel
    lateinit var communityRepository: OGCommunityRepository
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {
        val appComponent = OGApplication.ogComponent
        this.communityViewModel = appComponent.communityViewModelProvider.get()
        this.communityRepository = appComponent.communityRepositoryProvider.get()
        this.resourceFileRepository = appComponent.resourceFileRepositoryProvider.get()

        val localId = inputData.getString("localId") ?: return Result.failure()
        val type = inputData.getString("type") ?: return Result.failure()
        val communityId = inputData.getString("communityId") ?: return Result.failure()
        val resourceType = inputData.getString("contentResourceType")
        val resourceUri = inputData.getString("contentResourceURI")
        val fileSize = inputData.getLong("contentResourceFileSize", 0L)
        // The sizes go with the attachment only.
        val width = inputData.keyValueMap["contentResourceWidth"] as? Int
        val height = inputData.keyValueMap["contentResourceHeight"] as? Int

        val resourceFile = resourceType?.let { fileType ->
            resourceUri?.let { uri -> resourceFileRepository.uploadResourceFile(fileType, uri, fileSize) }
        }
        // A requested upload that returns null fails the work before anything is shared.
        if (resourceType != null && resourceUri != null && resourceFile == null) {
            return Result.failure()
        }
        val resourceFileIds = resourceFile?.let { listOf(it.objectId) } ?: listOf()

        when (type) {
            CommunityEntityType.POST.name -> {
                val text = inputData.getString("postContent") ?: return Result.failure()
                val storyType = inputData.getString("postStoryType") ?: return Result.failure()
                communityRepository.postCommunityPost(
                    localId,
                    MediaPost(text, storyType, communityId, width, height, resourceFileIds)
                )
            }
            CommunityEntityType.QUESTION.name -> {
                val title = inputData.getString("questionTitle") ?: return Result.failure()
                val description = inputData.getString("questionDescription") ?: ""
                communityRepository.postQuestion(
                    localId,
                    TitledPost(title, description, communityId, width, height, resourceFileIds)
                )
            }
            else -> return Result.failure()
        }
        // The pending entry is gone now, so the feed reloads with the server's copy.
        communityViewModel.invalidateFeedSource()
        return Result.success()
    }
}
