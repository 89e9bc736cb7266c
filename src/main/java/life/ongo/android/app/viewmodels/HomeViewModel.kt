package life.ongo.android.app.viewmodels

import androidx.activity.s
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.compose.material.x
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.models.local.home.HomeCardPresenter
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.repositories.SessionDataRepository
import logging.ErrorLogger
import notification.HomeNotification

class HomeViewModel(
    val homeNotificationDataSourceFactory: HomeNotificationDataSourceFactory,
    private val homeRepository: OGHomeRepository,
    private val sessionRepository: SessionDataRepository,
    private val catalogRepository: OGCatalogRepository
) :
    ViewModel() {

    val hasUnreadNotifications = MutableLiveData(false)
    val notifications: LiveData<PagedList<HomeNotification>>
    val isLoading = homeRepository.isLoading()
    val unreadNotificationCount = MutableLiveData(0)
    var cards = MutableLiveData<List<HomeCardPresenter>?>(emptyList())

    /** Cleared by the inbox when it has shown the unread notifications. */
    var hasNewNotifications = false

    init {
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()

        val executor = ArchTaskExecutor.getMainThreadExecutor()
        val pagedListBoundaryCallback = object : PagedList.BoundaryCallback<HomeNotification>() {
            override fun onZeroItemsLoaded() {
                s.u0(hasUnreadNotifications, true)
            }
        }

        notifications = LivePagedListBuilder(homeNotificationDataSourceFactory, pagedListConfig)
            .setFetchExecutor(executor)
            .setBoundaryCallback(pagedListBoundaryCallback)
            .build()
    }

    fun loadCards() {
        viewModelScope.launch(Dispatchers.IO) {
            if (cards.value == null) s.u0(cards, emptyList<HomeCardPresenter>())
            try {
                x.D("home-load-start", null)
                val results = homeRepository.fetchHomeCards()?.also { results ->
                    val completedSessions = sessionRepository.sessionCompletes()

                    val first = results.firstOrNull()
                    val firstItemId = first?.carousel?.items?.firstOrNull()?.objectId
                    val track = firstItemId?.let { catalogRepository.loadTrackFrom(firstItemId, false) }

                    // Every session of the first carousel takes its premium flag from the track of the first session
                    first?.carousel?.items?.forEach { session ->
                        val wasCompleted = completedSessions.any { session.objectId == it }
                        session.completed = wasCompleted
                        session.premium = track?.isPremium == true
                    }
                }

                if (results != null) x.D("home-load-success", null)
                s.u0(this@HomeViewModel.cards, results)
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
                s.u0(this@HomeViewModel.cards, null)
            }
        }
    }

    fun markAllNotificationsAsRead() {
        viewModelScope.launch(Dispatchers.IO) {
            homeRepository.markAllNotificationAsRead()
            updateUnreadNotificationCount()
            homeNotificationDataSourceFactory.dataSource?.invalidate()
            s.u0(hasUnreadNotifications, false)
        }
    }

    fun updateUnreadNotificationCount() {
        viewModelScope.launch(Dispatchers.IO) {
            s.u0(unreadNotificationCount, homeRepository.getUnreadNotificationCount())
        }
    }

    /**
     * Reloads the home cards, the unread count and the notifications inbox.
     */
    fun refresh() {
        loadCards()
        updateUnreadNotificationCount()
        homeNotificationDataSourceFactory.dataSource?.invalidate()
    }
}
