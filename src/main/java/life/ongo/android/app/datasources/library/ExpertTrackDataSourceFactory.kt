/*
 * Builds an unsearched expert track source on each create and keeps the latest, which callers can
 * invalidate to reload the list.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import library.adapters.LibraryItem
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * Builds the data source of every expert track, unsearched.
 */
class ExpertTrackDataSourceFactory(
        private val catalogRepository: OGCatalogRepository
) : DataSource.Factory<Int, LibraryItem>() {

    /**
     * Null until the first create; each create replaces it.
     */
    private var dataSource: ExpertTrackDataSource? = null

    fun getDataSource(): ExpertTrackDataSource? = dataSource

    override fun create(): DataSource<Int, LibraryItem> {
        val source = ExpertTrackDataSource(catalogRepository, null)
        dataSource = source
        return source
    }
}
