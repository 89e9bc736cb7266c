/*
 * Wraps the home API calls in suspend functions that log any exception and return a fallback value
 * (null, an empty list, zero or nothing) instead of throwing. Every request raises a shared
 * counter before the call and lowers it in a finally block, and that counter drives the LiveData
 * returned by isLoading(). Callers observe isLoading() and run the other methods from coroutines.
 */
package life.ongo.android.app.repositories

import androidx.activity.s
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.service.HomeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.home.OGUserNotification
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter
import logging.ErrorLogger

class OGHomeRepository (
    private val homeService: HomeApi
){

    private val loadingState = MutableLiveData(false)

    // Count of running requests; the loading state only changes when it leaves or reaches zero
    private var mLoadingOps: Int = 0
        set(value) {
            // Both checks compare the new value with the old field before it is assigned, so 0 → 1
            // takes the first branch, 1 → 0 the second, and 1 → 2 neither.
            if (value > 0 && field == 0) {
                s.u0(loadingState, true)
            } else if (value == 0 && field > 0) {
                s.u0(loadingState, false)
            }
            field = value
        }

    fun isLoading(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Requests on different IO threads change the count at the same time, and the lock keeps each
     * read-add-write whole so the count cannot stay stuck above zero.
     */
    private fun changeLoadingOps(delta: Int) = synchronized(this) { mLoadingOps += delta }

    suspend fun fetchHomeCards(): List<HomeCardPresenter>? = withContext(Dispatchers.IO) {
        changeLoadingOps(1)
        try {
            // A failed carousel request is logged and gives null, so the rest of the home cards
            // still load.
            val carouselCard = try {
                val cards = homeService.fetchHomeCarouselCards()
                cards.results.firstOrNull()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }

            try {
                // The carousel presenter is built even when carouselCard is null. If
                // fetchHomeCards throws, the whole result is null.
                val programPresenter = HomeCardPresenter(
                    HomeCardMediaType.CURRENT_PROGRAM_CAROUSEL,
                    carouselCard
                )
                val cards = homeService.fetchHomeCards()
                val presenters = cards.map {
                    it.toHomeCardPresenter()
                }
                // The carousel entry always comes first, so three fetched cards give four
                // presenters.
                mutableListOf(programPresenter).apply { addAll(presenters) }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        } finally {
            // The finally block lowers the count even on cancellation, so a failed request does
            // not leave the loading state set.
            changeLoadingOps(-1)
        }
    }

    suspend fun fetchUserNotifications(page: Int, limit: Int): List<OGUserNotification> = withContext(Dispatchers.IO){
        changeLoadingOps(1)
        try {
            try {
                homeService.fetchUserNotifications(page, limit).results
            }catch (e: Exception) {
                ErrorLogger.log(e)
                listOf()
            }
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * There is no withContext here, so this runs on the caller's dispatcher. A null unreadCount is
     * returned as 0.
     */
    suspend fun getUnreadNotificationCount(): Int {
        changeLoadingOps(1)
        try {
            return try {
                homeService.unreadNotificationCount().unreadCount ?: 0
            }catch (e: java.lang.Exception) {
                ErrorLogger.log(e)
                0
            }
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun markAllNotificationAsRead() {
        changeLoadingOps(1)
        try {
            try {
                 homeService.markAllNotificationsAsRead()
            }catch (e: java.lang.Exception) {
                ErrorLogger.log(e)
            }
        } finally {
            changeLoadingOps(-1)
        }
    }

    fun markNotificationAsRead(item: OGUserNotification) {
        // Each call makes a new scope that no lifecycle owns, so the caller cannot wait for the
        // request or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            changeLoadingOps(1)
            try {
                homeService.markNotificationAsRead(item.objectId)
            }catch (e: java.lang.Exception) {
                ErrorLogger.log(e)
            }finally {
                changeLoadingOps(-1)
            }
        }
    }
}
