/*
 * Pages library items for a filtered view, taken either from the downloaded tracks or from a
 * catalog search built from the filter params. Loads run in coroutines on the IO dispatcher and
 * report through Paging callbacks with 1-based page keys, while the downloads case is served as a
 * single page.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.adapters.LibraryItem
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.ErrorLogger
import util.ListUtils

class LibraryFilteredDataSource(private val repository: OGCatalogRepository,
                                private val downloadManager: DownloadDataSource,
                                private val params: LibraryFilterParams) : PageKeyedDataSource<Int, LibraryItem>() {

    /**
     * When showDownloads is set, the page index is ignored and the whole downloaded list is
     * returned. Otherwise the search uses the page together with the query, tags, duration and
     * type. Exceptions are logged and become an empty page.
     */
    private suspend fun loadResults(pageIndex: Int): List<LibraryItem> {
        return try {
            when {
                params.showDownloads -> downloadManager.getDownloadedTracks()
                else -> repository.fetchLibrarySearch(pageIndex, params.searchQuery, params.filteredTags, params.duration, params.filterType)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e)
            listOf<LibraryItem>()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(params.key)
            callback.onResult(items, params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(params.key)
            // Key 5 gives 4, and key 2 or lower gives 1.
            val prevKey = if (params.key > 2) params.key - 1 else 1
            callback.onResult(items, prevKey)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LibraryItem>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val items = loadResults(1)
            // Downloads come as a single page, so no further key is given for them
            callback.onResult(items, null, if (!this@LibraryFilteredDataSource.params.showDownloads) 2 else null)
        }
    }
}
