/*
 * Sends an unlike for a post, question, comment or answer through the repository's community
 * service, and returns false after logging any exception, true otherwise.
 */
package life.ongo.android.app.repositories

import life.ongo.android.app.models.local.community.CommunityEntityType

import logging.ErrorLogger

class UnlikeEntityAction(
	private val entityType: CommunityEntityType,
	private val repository: OGCommunityRepository,
	private val entityId: String
) {

	suspend operator fun invoke(): Boolean {
		return try {
			when (entityType) {
				CommunityEntityType.POST -> {
					repository.communityService.unlikePost(entityId)
				}

				CommunityEntityType.QUESTION -> {
					repository.communityService.unlikeQuestion(entityId)
				}

				CommunityEntityType.COMMENT -> {
					repository.communityService.unlikeComment(entityId)
				}

				CommunityEntityType.ANSWER -> {
					repository.communityService.unlikeAnswer(entityId)
				}

				else -> {

				}
			}
			// An entity type outside those four sends nothing and still returns true.
			true
		} catch (e: Exception) {
			ErrorLogger.logException(e)

			false
		}
	}
}
