/*
 * Posts a queued answer to a community question in the background, optionally uploading one
 * attached file first. On each run, doWork pulls its repositories and CommunityViewModel from the
 * app component and validates the input data. It then uploads the file, posts through
 * OGCommunityRepository and refreshes the view model from a fresh fetch of the question. The
 * result reflects only whether the answer post succeeded.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.factory.AppComponent
import api.service.QuestionPost
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.viewmodels.CommunityViewModel

class OGCommunityAnswerWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    companion object {}

    lateinit var communityViewModel: CommunityViewModel
    lateinit var communityRepository: OGCommunityRepository
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {
        val appComponent = OGApplication.getComponent() as AppComponent
        this.communityViewModel = appComponent.communityViewModelProvider.get()
        this.communityRepository = appComponent.communityRepositoryProvider.get()
        this.resourceFileRepository = appComponent.resourceFileRepositoryProvider.get()

        // localId, questionId and text are required; a missing one ends the work with failure,
        // which WorkManager does not retry.
        val localId = inputData.getString("localId") ?: return Result.failure()
        val questionId = inputData.getString("questionId") ?: return Result.failure()
        val text = inputData.getString("text") ?: return Result.failure()
        val resourceType = inputData.getString("contentResourceType")
        val resourceUri = inputData.getString("contentResourceURI")
        val fileSize = inputData.getLong("contentResourceFileSize", 0L)

        val postResourceFile: OGResourceFile? = resourceType?.let { type ->
            resourceUri?.let { uri ->
                resourceFileRepository.uploadResourceFile(type, uri, fileSize)
            }
        }

        // An attachment is uploaded only when both type and URI are given; if both are present but
        // the upload yields nothing, the answer is never posted.
        if (resourceType != null && resourceUri != null && postResourceFile == null) {
            return Result.failure()
        }

        // Zero or one file id goes with the post.
        val resourceFileIds = postResourceFile?.let { listOf(it.objectId) } ?: listOf()

        val post = QuestionPost(
            questionId,
            text,
            resourceFileIds
        )
        val success = communityRepository.postAnswer(questionId, localId, post)
        // These refresh steps run whether or not the post succeeded.
        communityViewModel.invalidateDetailSources()
        communityViewModel.needsFeedRefresh.set(true)

        // Fetch question again to get the updated information ...
        val fetchResponse = communityRepository.fetchQuestion(questionId)
        communityViewModel.applyEntityUpdate(fetchResponse?.question)

        return if (success) Result.success() else Result.failure()
    }
}
