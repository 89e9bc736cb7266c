package life.ongo.android.app.datasources.library

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * The component's factory for the paging source of the expert track search.
 */
object LibrarySearchDataSourceFactory {
    @JvmStatic
    fun create(catalogRepository: Provider<OGCatalogRepository>): Factory<FilteredTrackDataSourceFactory> = Factory { FilteredTrackDataSourceFactory(catalogRepository.get()) }
}
