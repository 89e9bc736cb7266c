package life.ongo.android.app.datasources.home

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.home.OGUserNotification
import life.ongo.android.app.repositories.OGHomeRepository
import notification.HomeNotification
import util.ListUtils

/**
 * Pages of the user's notifications, newest first, keyed by page number from 1. Unread ones come
 * under a "New" label and read ones under "Earlier"; a label is added where the read state
 * changes, so it is not repeated on the next page. Every page has the size of the first, so
 * pages follow one another without overlapping.
 */
class HomeNotificationDataSource(
    private val repository: OGHomeRepository
) : PageKeyedDataSource<Int, HomeNotification>() {

    private var lastSection: String? = null
    private var pageSize = 0

    private fun rows(notifications: List<OGUserNotification>): List<HomeNotification> {
        val rows = mutableListOf<HomeNotification>()
        notifications.forEach { notification ->
            val section = if (notification.read) SECTION_EARLIER else SECTION_NEW
            if (section != lastSection) {
                rows.add(HomeNotification(section = section))
                lastSection = section
            }
            rows.add(HomeNotification(notification = notification))
        }
        return rows
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, HomeNotification>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            pageSize = params.requestedLoadSize
            val notifications = repository.fetchUserNotifications(1, pageSize)
            callback.onResult(rows(notifications), null, if (notifications.isEmpty()) null else 2)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, HomeNotification>) {
        ListUtils.scopeFor(Dispatchers.IO).launch {
            val notifications = repository.fetchUserNotifications(params.key, pageSize)
            callback.onResult(rows(notifications), if (notifications.isEmpty()) null else params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, HomeNotification>) {
        // The inbox starts at page 1, so there is nothing before.
    }

    companion object {
        const val SECTION_NEW = "New"
        const val SECTION_EARLIER = "Earlier"
    }
}
