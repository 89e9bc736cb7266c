/*
 * Gives the component a factory that builds the filtered library's paging-source factory from the
 * catalog repository and download manager providers.
 */
package life.ongo.android.app.datasources.library

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * The component's factory for the paging source of the filtered library.
 */
object LibraryDownloadDataSourceFactory {
    /**
     * Both providers are read inside the lambda, so each get call builds a new factory with
     * whatever the providers then return.
     */
    @JvmStatic
    fun create(catalogRepository: Provider<OGCatalogRepository>, downloadManager: Provider<out DownloadDataSource>): Factory<LibraryFilteredDataSourceFactory> = Factory { LibraryFilteredDataSourceFactory(catalogRepository.get(), downloadManager.get()) }
}
