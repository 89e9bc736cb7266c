package life.ongo.android.app.viewmodels

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository

/**
 * The component's factory for the library's view model.
 */
class LibraryViewModelFactory(
    private val allDataSource: Provider<LibraryAllDataSourceFactory>,
    private val filteredDataSource: Provider<LibraryFilteredDataSourceFactory>,
    private val downloadManager: Provider<out DownloadDataSource>,
    private val sessionDataRepository: Provider<SessionDataRepository>,
    private val catalogRepository: Provider<OGCatalogRepository>
) : Factory<LibraryViewModel> {
    override fun get(): LibraryViewModel = LibraryViewModel(allDataSource.get(), filteredDataSource.get(), downloadManager.get(), sessionDataRepository.get(), catalogRepository.get())
}
