/*
 * Posts a queued comment of a given type to a community story in the background, with an optional
 * uploaded attachment. doWork first fills the lateinit fields from the app component. It then
 * checks the input, uploads the file, posts the comment and refreshes the CommunityViewModel from
 * a new fetch of the post. Success depends on the comment post alone.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.factory.AppComponent
import api.service.CommentPost
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.viewmodels.CommunityViewModel

class OGCommunityCommentWorker(appContext: Context, params: WorkerParameters)
    : CoroutineWorker(appContext, params) {

    companion object {}

    lateinit var communityViewModel: CommunityViewModel
    lateinit var communityRepository: OGCommunityRepository
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {
        val appComponent = OGApplication.getComponent() as AppComponent
        this.communityViewModel = appComponent.communityViewModelProvider.get()
        this.communityRepository = appComponent.communityRepositoryProvider.get()
        this.resourceFileRepository = appComponent.resourceFileRepositoryProvider.get()

        // localId, storyId, type and text are required; any missing key ends the work with failure
        // and nothing is sent.
        val localId = inputData.getString("localId") ?: return Result.failure()
        val storyId = inputData.getString("storyId") ?: return Result.failure()
        val type = inputData.getString("type") ?: return Result.failure()
        val text = inputData.getString("text") ?: return Result.failure()
        val resourceType = inputData.getString("contentResourceType")
        val resourceUri = inputData.getString("contentResourceURI")
        val fileSize = inputData.getLong("contentResourceFileSize", 0L)

        // Inside this lambda, type names the resource type and shadows the comment type read
        // above.
        val postResourceFile: OGResourceFile? = resourceType?.let { type ->
            resourceUri?.let { uri ->
                resourceFileRepository.uploadResourceFile(type, uri, fileSize)
            }
        }

        // When both attachment keys are present and the upload fails, the work fails before
        // posting; a missing file size defaults to 0.
        if (resourceType != null && resourceUri != null && postResourceFile == null) {
            return Result.failure()
        }

        val resourceFileIds = postResourceFile?.let { listOf(it.objectId) } ?: listOf()

        val post = CommentPost(
            text,
            type,
            resourceFileIds
        )
        val success = communityRepository.postComment(storyId, localId, post)
        // Invalidation, the feed-refresh flag and the refetch happen even when posting failed.
        communityViewModel.invalidateDetailSources()
        communityViewModel.needsFeedRefresh.set(true)

        // Fetch post again to get the updated information ...
        val fetchResponse = communityRepository.fetchPost(storyId)
        communityViewModel.applyEntityUpdate(fetchResponse?.post)

        return if (success) Result.success() else Result.failure()
    }
}
