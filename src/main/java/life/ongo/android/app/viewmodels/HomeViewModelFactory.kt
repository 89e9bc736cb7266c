package life.ongo.android.app.viewmodels

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.repositories.SessionDataRepository

/**
 * The component's factory for the home screen's view model.
 */
class HomeViewModelFactory(
    private val notificationDataSource: Provider<HomeNotificationDataSourceFactory>,
    private val homeRepository: Provider<OGHomeRepository>,
    private val sessionDataRepository: Provider<SessionDataRepository>,
    private val catalogRepository: Provider<OGCatalogRepository>
) : Factory<HomeViewModel> {
    override fun get(): HomeViewModel = HomeViewModel(notificationDataSource.get(), homeRepository.get(), sessionDataRepository.get(), catalogRepository.get())
}
