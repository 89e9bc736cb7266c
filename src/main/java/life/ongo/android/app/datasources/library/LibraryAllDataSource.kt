/*
 * Pages an unfiltered library listing from the catalog repository for the Paging library, keyed by
 * 1-based page number. Each load starts a coroutine on the IO dispatcher, fetches one page through
 * loadResults and passes it to the callback with the neighbouring key.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.adapters.LibraryItem
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.ErrorLogger
import util.ListUtils

class LibraryAllDataSource(private val repository: OGCatalogRepository) : PageKeyedDataSource<Int, LibraryItem>() {

    /**
     * Any exception from the repository is logged and turned into an empty page, so each callback
     * still receives a result.
     */
    private suspend fun loadResults(pageIndex: Int): List<LibraryItem> {
        return try {
            repository.fetchLibraryAll(pageIndex)
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e)
            listOf<LibraryItem>()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(params.key)
            // The next key is the loaded key plus one, so page 3 leads to page 4.
            callback.onResult(items, params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(params.key)
            // Key 3 gives 2, and key 1 or lower gives 0.
            val prevKey = if (params.key > 1) params.key - 1 else 0
            callback.onResult(items, prevKey)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(1)
            // Page 2 follows the first page, as in the filtered list.
            callback.onResult(items, null, 2)
        }
    }
}
