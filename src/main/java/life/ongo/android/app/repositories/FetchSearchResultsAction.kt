/*
 * Fetches one page of search results for a query and returns the requested posts and questions,
 * sorted and without hidden entities. Along the way it updates the repository's running search
 * result count, resetting it on an initial page and adding to it on later pages. Any exception is
 * logged and gives an empty list.
 */
package life.ongo.android.app.repositories

import androidx.compose.animation.c_2

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.community.CommunityEntityType

import app.community.CommunityEntity

import logging.ErrorLogger

class FetchSearchResultsAction(
    private val query: String?,
	private val repository: OGCommunityRepository,
	private val page: Int,
	private val limit: Int,
	private val showPosts: Boolean,
	private val showQuestions: Boolean,
	private val isInitial: Boolean,
	private val sortOrder: Int
) {
	suspend operator fun invoke(): List<CommunityEntity> {
		// Without an access token or a query nothing is fetched, the count stays as it is, and the
		// result is empty.
		val accessToken = OGCommunityManager.accessToken
		if (accessToken.isEmpty()) {
			return listOf()
		}

		if (query.isNullOrEmpty()) {
			return listOf()
		}

		// Paired with the -1 call in finally
		c_2.d(repository, 1, repository)

		return try {
			val response = repository.communityService.fetchSearchResults(
				accessToken,
				query,
				page,
				limit
			)

			val searchResults = response.results.map { it.obj }
			val posts = searchResults.filter { it.communityEntityType == CommunityEntityType.POST }
			val questions =
				searchResults.filter { it.communityEntityType == CommunityEntityType.QUESTION }

			var newSearchResultCount = 0

			if (showPosts || showQuestions) {
				if (showPosts) {
					newSearchResultCount += posts.size
				}

				if (showQuestions) {
					newSearchResultCount += questions.size
				}
				// With isInitial false, a prior count of 10 and 3 posts plus 2 questions both
				// shown, the count becomes 15; with isInitial true it becomes 5.
				repository.communitySearchResultCount = if (!isInitial) {
					(repository.communitySearchResultCount + newSearchResultCount)
				} else {
					newSearchResultCount
				}
			} else {
				// With neither type shown, the count is set to zero whatever isInitial is.
				repository.communitySearchResultCount = newSearchResultCount
			}

			val mergedList = mutableListOf<CommunityEntity>()
			if (showPosts) {
				mergedList.addAll(posts)
			}
			if (showQuestions) {
				mergedList.addAll(questions)
			}

			// Order 2 uses the multi-key search comparator, 3 puts the most replied entities
			// first, and any other value puts the newest first.
			when (sortOrder) {
				2 -> {
                    mergedList.sortWith(SearchResultSortComparator())
				}
				3 -> {
					if (mergedList.size > 1) {
						mergedList.sortWith(ReplyCountComparator())
					}
				}
				else -> {
					if (mergedList.size > 1) {
						mergedList.sortWith(CreatedAtComparator())
					}
				}
			}
			
			val hiddenEntityIds = repository.prefs.getHiddenEntityIds()

			// Drops the hidden entities from the merged list in place
			mergedList.removeAll { entity: CommunityEntity -> hiddenEntityIds.contains(entity.communityEntityObj.objectId) }
			mergedList
		} catch (e: Exception) {
			ErrorLogger.logException(e)

			emptyList()
		} finally {
			c_2.d(repository, -1, repository)
		}
	}
}
