package life.ongo.android.app.datasources.library

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * The component's factory for the paging source of the whole library.
 */
object LibraryDataSourceFactory {
    @JvmStatic
    fun create(catalogRepository: Provider<OGCatalogRepository>): Factory<LibraryAllDataSourceFactory> = Factory { LibraryAllDataSourceFactory(catalogRepository.get()) }
}
