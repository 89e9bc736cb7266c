/*
 * Sends a like for a post, question, comment or answer through the repository's community service
 * and reports whether the call finished without an exception. For posts, comments and answers it
 * also calls x.D with an event name and the entity id; questions do not make that call.
 */
package life.ongo.android.app.repositories

import androidx.activity.s

import androidx.compose.material.x

import life.ongo.android.app.models.local.community.CommunityEntityType

import logging.ErrorLogger

class LikeEntityAction(
	private val entityType: CommunityEntityType,
	private val repository: OGCommunityRepository,
	private val entityId: String
) {

	suspend operator fun invoke(): Boolean {
		return try {
			when (entityType) {
				CommunityEntityType.POST -> {
					repository.communityService.likePost(entityId)

					x.D("community-feed-like", s.m0(Pair("newsfeed_story", entityId)))
				}

				CommunityEntityType.QUESTION -> {
					repository.communityService.likeQuestion(entityId)

				}

				CommunityEntityType.COMMENT -> {
					repository.communityService.likeComment(entityId)

					x.D("community-feed-like-comment", s.m0(Pair("newsfeed_story_comment", entityId)))
				}

				CommunityEntityType.ANSWER -> {
					repository.communityService.likeAnswer(entityId)

					x.D("question-details-answer-upvoted", s.m0(Pair("answer", entityId)))
				}

				else -> {

				}
			}
			// Any other entity type sends nothing but still returns true.
			true
		} catch (e: Exception) {
			ErrorLogger.logException(e)

			false
		}
	}
}
