package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import library.adapters.LibraryItem
import life.ongo.android.app.datasources.settings.SearchSettings
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * Builds the data source of the expert tracks that match the search settings' query.
 */
class FilteredTrackDataSourceFactory(
        private val catalogRepository: OGCatalogRepository
) : DataSource.Factory<Int, LibraryItem>() {

    private var dataSource: ExpertTrackDataSource? = null
    private var params: SearchSettings = SearchSettings()

    /**
     * The latest source built by create(); null until the first call.
     */
    fun getDataSource(): ExpertTrackDataSource? = dataSource

    /**
     * Sources built after this call search with the settings' query as it is now.
     */
    fun setParams(settings: SearchSettings) {
        params = settings
    }

    override fun create(): DataSource<Int, LibraryItem> {
        val source = ExpertTrackDataSource(catalogRepository, params.searchQuery)
        dataSource = source
        return source
    }
}
