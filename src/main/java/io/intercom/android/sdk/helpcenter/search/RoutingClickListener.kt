/*
 * Dispatches a click to one of seven actions chosen by caseId, and each action casts target to the
 * type that case expects. Most cases just call a method or set a flag on a fragment. Case 1
 * navigates from a placeholder view holder toward post creation. Case 3 turns the comment box text
 * into a pending comment or answer, stores it in the repository and invalidates the paged list. It
 * then enqueues a WorkManager upload that waits for a network connection. After that, it resets
 * the input and attachment state and requests a review with the posted object's id.
 */
package io.intercom.android.sdk.helpcenter.search

import android.graphics.Bitmap
import android.view.View

import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.holder.PlaceholderViewHolder
import life.ongo.android.app.fragments.account_setup.AccountSetupExperienceFragment
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.onboarding.OnboardingCreateAccountFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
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

/**
 * caseId picks the branch, and any value outside 1 to 6 takes the PreviewTracksFragment branch; a
 * target that does not match its case throws ClassCastException on click.
 */
class RoutingClickListener(
    private val target: Any,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            1 -> {
                // Navigation.findNavController searches upward from the holder's root view, not
                // from the clicked view, to find the controller.
                val holder = target as PlaceholderViewHolder
                x.D("community-feed-pressed-new-post", null)
                val directions =
                    ActionOnlyNavDirections(R.id.action_communityFragment_to_communityCreateFragment)
                r0_2.j(Navigation.findNavController(holder.binding.root), directions)
            }
            2 -> {
                (target as AccountSetupExperienceFragment).onNextSelected()
            }
            3 -> {
                val fragment = target as CommunityEntityDetailFragment
                // The entity id from the fragment's nav arguments becomes the story id for a
                // comment or the question id for an answer.
                val entityId = fragment.navArgs.entityId
                val text = fragment.binding.commentInput.text.toString()
                val entityType = fragment.getEntityType()
                // Stays null for entity types other than "newsfeed-story" and "question"; nothing
                // is posted then, but the resets and review request below still run.
                val postedObject: OGObject?
                if (entityType == "newsfeed-story") {
                    val model = fragment.viewModel
                    // The four feed states are read as attachment type, URI, file size and bitmap,
                    // and copied into locals before clearFeedStates runs, so every later step uses
                    // these copies.
                    val attachmentType = model.postLikeState.value
                    val attachmentUri = model.postReportState.value
                    val attachmentFileSize = model.postDeleteState.value
                    val attachmentBitmap = model.postEditState.value
                    model.clearFeedStates()
                    val comment = OGCommunityComment()
                    comment.owner = OGUser.currentUser
                    comment.story = entityId
                    val legacyComment = OGLegacyComment()
                    legacyComment.type = "og.comment.text"
                    legacyComment.text = text
                    comment.comment = legacyComment
                    comment.pendingUpload = true
                    // A resource file is attached only when type, bitmap and URI are all non-null;
                    // the bitmap is only checked for presence and is never stored or uploaded.
                    if (attachmentType != null && attachmentBitmap != null && attachmentUri != null) {
                        val file = OGResourceFile()
                        file.type = attachmentType
                        file.mobileUrl = attachmentUri
                        comment.resourceFiles = listOf(file)
                    }
                    // Invalidating the current paged data source, if there is one, makes the
                    // paging library create a fresh one, so the list can pick up the pending
                    // comment.
                    model.communityRepository.addPendingComment(comment)
                    model.communityPostDetailDataSourceFactory.dataSource?.invalidate()

                    // Upload the pending comment once a network connection is available
                    val inputData = Data.Builder()
                        .putString("localId", comment.objectId)
                        .putString("storyId", entityId)
                        .putString("type", "og.comment.text")
                        .putString("text", text)
                        .putString("contentResourceType", attachmentType)
                        .putString("contentResourceURI", attachmentUri)
                        .putLong("contentResourceFileSize", attachmentFileSize ?: -1L)
                        .build()
                    // Type and URI go into the work data even when no file was attached to the
                    // comment. For a text-only comment, both are null and contentResourceFileSize
                    // is -1.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    val request = OneTimeWorkRequest.Builder(OGCommunityCommentWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build()
                    // Enqueued through the application context, so the request does not depend on
                    // the fragment's lifetime; WorkManager holds it until the connected-network
                    // constraint is met.
                    WorkManager.getInstance(OGApplication.appContext).enqueue(request)
                    CommunityPrefs.onContentPosted()
                    postedObject = comment
                } else if (entityType == "question") {
                    // Same steps as the comment branch, but with an answer, the addPendingAnswer
                    // call and the question detail data source.
                    val model = fragment.viewModel
                    val attachmentType = model.postLikeState.value
                    val attachmentUri = model.postReportState.value
                    val attachmentFileSize = model.postDeleteState.value
                    val attachmentBitmap = model.postEditState.value
                    model.clearFeedStates()
                    val answer = OGCommunityAnswer()
                    // Assigned before its fields are filled, so its objectId can be sent as
                    // localId in the work data below.
                    postedObject = answer
                    answer.owner = OGUser.currentUser
                    answer.text = text
                    answer.questionId = entityId
                    answer.pendingUpload = true
                    if (attachmentType != null && attachmentBitmap != null && attachmentUri != null) {
                        val file = OGResourceFile()
                        file.type = attachmentType
                        file.mobileUrl = attachmentUri
                        answer.resourceFiles = listOf(file)
                    }
                    model.communityRepository.addPendingAnswer(answer)
                    model.communityQuestionDetailDataSourceFactory.dataSource?.invalidate()

                    // Upload the pending answer once a network connection is available
                    val inputData = Data.Builder()
                        .putString("localId", postedObject.objectId)
                        .putString("questionId", entityId)
                        .putString("text", text)
                        .putString("contentResourceType", attachmentType)
                        .putString("contentResourceURI", attachmentUri)
                        .putLong("contentResourceFileSize", attachmentFileSize ?: -1L)
                        .build()
                    // The answer's work data has no "type" entry and uses the key "questionId"
                    // where the comment branch uses "storyId".
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    val request = OneTimeWorkRequest.Builder(OGCommunityAnswerWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build()
                    WorkManager.getInstance(OGApplication.appContext).enqueue(request)
                    CommunityPrefs.onContentPosted()
                    // Only the question branch calls x.D here, passing the question id under the
                    // key "question".
                    x.D("question-details-post-answer-pressed", s.m0(Pair("question", entityId)))
                } else {
                    postedObject = null
                }
                // These resets run for every entity type, including the case where nothing was
                // posted.
                fragment.binding.commentInput.text.clear()
                r_2.z(fragment)
                fragment.binding.setHasAttachment(false)
                // Called again so the feed states are also cleared on the path that posted
                // nothing, which never reached the earlier clearFeedStates calls.
                fragment.viewModel.clearFeedStates()
                // Comments and answers both use ReviewContext.COMMUNITY_COMMENT; the id passed is
                // null when the entity type matched neither branch.
                fragment.manager.requestReview(
                    m_2.C(fragment),
                    ReviewContext.COMMUNITY_COMMENT,
                    postedObject?.objectId
                )
            }
            // resetOptions runs before the option-four flag is set, the same order
            // SwitchingClickListener case 2 uses for option two.
            4 -> {
                (target as CommunityReportDialogFragment).resetOptions()
                (target as CommunityReportDialogFragment).optionFourSelected.set(true)
            }
            5 -> {
                val fragment = target as CommunityShareFragment
                m_2.C(fragment).popBackStack()
                // fragment.activity is null when the fragment is not attached, and that null is
                // passed to openSupport as is.
                fragment.supportUtil.openSupport(fragment.activity)
                x.D("community-new-post-pressed-help", CommunityShareFragment.buildAnalyticsParams(fragment.postType))
            }
            6 -> {
                (target as OnboardingCreateAccountFragment).onCreateAccountSelected()
            }
            else -> {
                (target as PreviewTracksFragment).binding.searchInput.text.clear()
            }
        }
    }
}
