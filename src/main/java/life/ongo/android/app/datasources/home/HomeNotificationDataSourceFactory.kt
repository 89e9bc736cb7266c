package life.ongo.android.app.datasources.home

import androidx.paging.DataSource
import life.ongo.android.app.repositories.OGHomeRepository
import notification.HomeNotification

/**
 * Builds the notifications inbox's data source; invalidating the latest one reloads the inbox.
 */
class HomeNotificationDataSourceFactory(
    private val homeRepository: OGHomeRepository
) : DataSource.Factory<Int, HomeNotification>() {

    /**
     * The latest source built by create(); null until the first call.
     */
    var dataSource: HomeNotificationDataSource? = null
        private set

    override fun create(): DataSource<Int, HomeNotification> {
        val source = HomeNotificationDataSource(homeRepository)
        dataSource = source
        return source
    }
}
