package life.ongo.android.app.datasources.home

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGHomeRepository

/**
 * The component's factory for the paging source of the notifications inbox.
 */
object HomeDataSourceFactory {
    @JvmStatic
    fun create(homeRepository: Provider<OGHomeRepository>): Factory<HomeNotificationDataSourceFactory> = Factory { HomeNotificationDataSourceFactory(homeRepository.get()) }
}
