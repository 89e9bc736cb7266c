package life.ongo.android.app.datasources.library

import library.adapters.LibraryItem

import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.repositories.OGCatalogRepository

class LibraryFilteredDataSourceFactory(
        private val catalogRepository: OGCatalogRepository,
        private val downloadManager: DownloadDataSource
) : j2.e_2.b_2<Int, LibraryItem>() {

    /**
     * The latest source built by create(); null until the first call.
     */
    var dataSource: LibraryFilteredDataSource? = null
        private set

    var params: LibraryFilterParams = LibraryFilterParams()

    override fun create(): j2.e_2<Int, LibraryItem> {
        // Every create() copies the current params, so changing params affects only later sources.
        dataSource = LibraryFilteredDataSource(
                catalogRepository,
                downloadManager,
                params
        )

        return dataSource!!
    }
}
