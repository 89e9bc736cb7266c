package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import library.adapters.LibraryItem
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * Builds the unfiltered library list's data source; a refresh invalidates the latest one.
 */
class LibraryAllDataSourceFactory(
        private val catalogRepository: OGCatalogRepository
) : DataSource.Factory<Int, LibraryItem>() {

    private var dataSource: LibraryAllDataSource? = null

    /**
     * The latest source built by create(); null until the first call.
     */
    fun getDataSource(): LibraryAllDataSource? = dataSource

    override fun create(): DataSource<Int, LibraryItem> {
        val source = LibraryAllDataSource(catalogRepository)
        dataSource = source
        return source
    }
}
