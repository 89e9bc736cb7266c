/*
 * Turns the reply box of the community detail screen into a pending reply plus a background
 * upload. handleUserSubmitActivated reads the attachment held in the view model and clears it. It
 * then builds a pending comment or answer by entity type, adds it to the repository, invalidates
 * the detail list so the reply shows at once, and enqueues a worker with the same text, attachment
 * and local id. Finally it resets the box and requests a review with the new item's id.
 */
package life.ongo.android.app.fragments.community

import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGLegacyComment
import life.ongo.android.app.workers.OGCommunityAnswerWorker
import life.ongo.android.app.workers.OGCommunityCommentWorker
import prefs.CommunityPrefs
import ui.binding.CommunityEntityDetailBindingBase

/**
 * The reply box of the detail screen: attaching a photo or video, and sending the reply.
 */
object ImageSnippet {

    /** Offers a photo or a video to attach. */
    @JvmStatic
    fun pickMedia(fragment: CommunityEntityDetailFragment) {
        fragment.showAttachmentOptions()
    }

    /**
     * Sends the typed reply, with its attachment, as a comment on the post or an answer to the
     * question shown. It shows at once as pending, and a worker posts it once the device is
     * online.
     */
    @JvmStatic
    fun handleUserSubmitActivated(fragment: CommunityEntityDetailFragment, binding: CommunityEntityDetailBindingBase) {
        val entityId = CommunityEntityDetailFragmentArgs.fromBundle(fragment.requireArguments()).entityId
        val text = binding.replyInput.text.toString()
        val model = fragment.viewModel
        // The attachment is read before it is cleared.
        val attachmentType = model.postLikeState.value
        val attachmentUri = model.postReportState.value
        val attachmentFileSize = model.postDeleteState.value
        val attachmentBitmap = model.postEditState.value
        model.clearFeedStates()
        // The attachment list is built only when the type, URI and bitmap are all present; the
        // bitmap is checked but not stored. Otherwise the reply has no resource files.
        val attachment = if (attachmentType != null && attachmentBitmap != null && attachmentUri != null) {
            listOf(OGResourceFile().apply {
                type = attachmentType
                mobileUrl = attachmentUri
            })
        } else null

        // Only the two entity types below produce a reply. For any other type nothing is posted,
        // yet the attachment state and the input are still cleared.
        val posted: OGObject? = when (fragment.getEntityType()) {
            "newsfeed-story" -> {
                val comment = OGCommunityComment()
                comment.owner = OGUser.currentUser
                comment.story = entityId
                comment.comment = OGLegacyComment().apply {
                    type = "og.comment.text"
                    this.text = text
                }
                comment.pendingUpload = true
                comment.resourceFiles = attachment
                model.communityRepository.addPendingComment(comment)
                // Invalidating the data source reloads the detail list, which then picks up the
                // pending comment just added.
                model.communityPostDetailDataSourceFactory.dataSource?.invalidate()
                // The local id lets the worker match the pending comment, and a missing file size
                // is sent as -1.
                enqueue(
                    OGCommunityCommentWorker::class.java,
                    Data.Builder()
                        .putString("localId", comment.objectId)
                        .putString("storyId", entityId)
                        .putString("type", "og.comment.text")
                        .putString("text", text)
                        .putString("contentResourceType", attachmentType)
                        .putString("contentResourceURI", attachmentUri)
                        .putLong("contentResourceFileSize", attachmentFileSize ?: -1L)
                        .build()
                )
                comment
            }
            "question" -> {
                val answer = OGCommunityAnswer()
                answer.owner = OGUser.currentUser
                answer.text = text
                answer.questionId = entityId
                answer.pendingUpload = true
                answer.resourceFiles = attachment
                model.communityRepository.addPendingAnswer(answer)
                // As with comments, the list reloads with the pending answer, and the worker gets
                // its local id and a size of -1 when none is known.
                model.communityQuestionDetailDataSourceFactory.dataSource?.invalidate()
                enqueue(
                    OGCommunityAnswerWorker::class.java,
                    Data.Builder()
                        .putString("localId", answer.objectId)
                        .putString("questionId", entityId)
                        .putString("text", text)
                        .putString("contentResourceType", attachmentType)
                        .putString("contentResourceURI", attachmentUri)
                        .putLong("contentResourceFileSize", attachmentFileSize ?: -1L)
                        .build()
                )
                x.D("question-details-post-answer-pressed", mapOf("question" to entityId))
                answer
            }
            else -> null
        }
        if (posted != null) CommunityPrefs.onContentPosted()

        binding.replyInput.text.clear()
        r_2.z(fragment)
        binding.attachmentVisible = false
        // posted is null for other entity types, so the review request then carries no id.
        fragment.manager.requestReview(m_2.C(fragment), ReviewContext.COMMUNITY_COMMENT, posted?.objectId)
    }

    /** Runs the worker once the device is online. */
    private fun enqueue(worker: Class<out ListenableWorker>, input: Data) {
        // The network constraint holds the work until the device is connected, and WorkManager
        // keeps the request until then.
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(input)
            .build()
        WorkManager.getInstance(OGApplication.appContext).enqueue(request)
    }
}
