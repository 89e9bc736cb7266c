/*
 * Wraps profile and community service calls in suspend functions that log any Exception through
 * ErrorLogger and return null or false instead of throwing. Every call increments a shared
 * pending-operation counter before its request and decrements it in finally, and isLoading is
 * touched only when that counter crosses zero, so overlapping calls share one loading state.
 */
package life.ongo.android.app.repositories

import androidx.activity.s
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.service.CommunityService
import api.service.ProfileApi
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import life.ongo.android.app.services.retrofit.ReportUserBody
import life.ongo.android.app.services.retrofit.UserProfileResponse
import logging.ErrorLogger

class OGProfileRepository(
    private val profileService: ProfileApi,
    private val communityService: CommunityService,
) {
    val isLoading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Count of calls in flight, changed only through the synchronized addOp and removeOp.
     */
    private var mLoadingOps = 0

    // Updates isLoading only when the number of pending operations crosses zero
    private fun setMLoadingOps(newLoadingOps: Int) {
        // Example: going from 0 to 1 takes the first branch, 1 to 2 takes neither, and 1 to 0
        // takes the second.
        if (newLoadingOps > 0 && mLoadingOps <= 0) {
            s.u0(isLoading, true)
        } else if (newLoadingOps <= 0 && mLoadingOps > 0) {
            s.u0(isLoading, false)
        }

        mLoadingOps = newLoadingOps
    }

    /**
     * Both return the count before the change and lock the instance, so concurrent coroutines
     * cannot lose an increment.
     */
    @Synchronized fun addOp() = mLoadingOps.also { setMLoadingOps(it + 1) }
    @Synchronized fun removeOp() = mLoadingOps.also { setMLoadingOps(it - 1) }

    suspend fun loadUserProfile(userId: String): UserProfileResponse? {
        addOp()
        return try {
            val result = profileService.userProfile(userId)
            result
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        } finally {
            // Runs in finally so the count drops even when the request throws, keeping it paired
            // with addOp.
            removeOp()
        }
    }

    suspend fun fetchTimelineFeed(userId: String, page: Int): ProfileTimelineResponse? {
        addOp()
        return try {
            val result = profileService.fetchTimeline(userId, page = page)
            result
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        } finally {
            removeOp()
        }
    }

    suspend fun blockUser(userId: String): Boolean {
        addOp()
        return try {
            communityService.blockUser(userId)
            // The service's result is ignored, and finishing without an exception counts as
            // success.
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        } finally {
            removeOp()
        }
    }

    suspend fun reportUser(userId: String, text: String): Boolean {
        addOp()
        return try {
            profileService.reportUser(userId, ReportUserBody(text))
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        } finally {
            removeOp()
        }
    }
}
