/*
 * Builds paging data sources for the library list from the catalog repository, the download source
 * and whatever params hold when create() runs. The most recently created source stays readable
 * through dataSource.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import library.adapters.LibraryItem

import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.repositories.OGCatalogRepository

class LibraryFilteredDataSourceFactory(
        private val catalogRepository: OGCatalogRepository,
        private val downloadManager: DownloadDataSource
) : DataSource.Factory<Int, LibraryItem>() {

    var dataSource: LibraryFilteredDataSource? = null
        private set

    /**
     * Reassigning this affects only sources created afterwards, because an existing source keeps
     * the reference it was built with.
     */
    var params: LibraryFilterParams = LibraryFilterParams()

    override fun create(): DataSource<Int, LibraryItem> {
        dataSource = LibraryFilteredDataSource(
                catalogRepository,
                downloadManager,
                params
        )

        return dataSource!!
    }
}
