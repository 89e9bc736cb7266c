package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.adapters.LibraryItem
import life.ongo.android.app.repositories.OGCatalogRepository
import util.ListUtils

/**
 * Pages of expert tracks, all of them when query is null, else those matching it. Pages are keyed
 * by number from 1; an empty page ends the list.
 */
class ExpertTrackDataSource(
        private val repository: OGCatalogRepository,
        private val query: String?
) : PageKeyedDataSource<Int, LibraryItem>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = repository.getExpertTracks(1, query)
            callback.onResult(items, null, if (items.isEmpty()) null else 2)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = repository.getExpertTracks(params.key, query)
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        // Lists start at page 1, so there is nothing before.
    }
}
