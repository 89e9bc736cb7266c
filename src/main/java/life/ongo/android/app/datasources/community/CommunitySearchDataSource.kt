package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import app.community.CommunityEntity
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Pages of community search results for one set of search params. Without a query nothing is
 * searched.
 */
class CommunitySearchDataSource(
    private val repository: OGCommunityRepository,
    private val params: CommunitySearchParams
) : PageKeyedDataSource<Int, CommunityEntity>() {

    // Every page is fetched with the size of the first one, so page numbers line up.
    private var searchPageSize = 0

    private fun search(page: Int, size: Int): List<CommunityEntity> = runBlocking {
        repository.fetchSearchResults(
            searchQuery = params.query,
            page = page,
            pageSize = size,
            typeFilterValue = params.showPublic,
            orderFilterValue = params.showPrivate,
            distanceFilterValue = params.pageNumber,
            includeRemote = page == 1
        )
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CommunityEntity>) {
        // A new search counts its results afresh.
        repository.clearResultCount()
        if (this.params.query.isNullOrEmpty()) {
            callback.onResult(emptyList(), null, null)
            return
        }
        searchPageSize = params.requestedLoadSize
        val results = search(1, searchPageSize)
        callback.onResult(results, null, if (results.isEmpty()) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        val results = search(params.key, searchPageSize)
        callback.onResult(results, if (results.isEmpty()) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        callback.onResult(emptyList(), null)
    }
}
