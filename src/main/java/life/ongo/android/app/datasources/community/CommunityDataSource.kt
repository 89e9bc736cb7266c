package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Pages of the current community's feed, keyed by page number from 1. A failed or empty page ends
 * the list.
 */
class CommunityDataSource(
    private val repository: OGCommunityRepository
) : PageKeyedDataSource<Int, OGCommunityFeedResult>() {

    // Paging calls these on its fetch thread, so the repository is awaited there.
    private fun loadPage(page: Int): List<OGCommunityFeedResult> =
        runBlocking { repository.fetchCommunityFeed(page)?.results } ?: emptyList()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OGCommunityFeedResult>) {
        val results = loadPage(1)
        callback.onResult(results, null, if (results.isEmpty()) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OGCommunityFeedResult>) {
        val results = loadPage(params.key)
        callback.onResult(results, if (results.isEmpty()) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OGCommunityFeedResult>) {
        // The feed is only read forwards from its first page.
        callback.onResult(emptyList(), null)
    }
}
