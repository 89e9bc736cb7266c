/*
 * Backs a profile screen by loading a user's profile into profileResponse, driving the paged
 * timeline for that user, and sending report and block requests. Each load first points the shared
 * data source factory at the user and invalidates the current source, so pagedList restarts for
 * that user. It then fetches the profile on the IO dispatcher and posts it. Report and block
 * outcomes are delivered as single events.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import life.ongo.android.app.datasources.profile.ProfileDataSource
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.SingleEventLiveData
import life.ongo.android.app.utils.updateValue

class ProfileViewModel(
    private val profileRepository: OGProfileRepository,
    val profileTimelineDataSourceFactory: ProfileDataSource
) : ViewModel() {

    /**
     * Pages hold 25 items with no placeholders, and the list is rebuilt from the factory each time
     * its data source is invalidated.
     */
    val pagedList = LivePagedListBuilder(
        profileTimelineDataSourceFactory,
        PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(25).build()
    ).build()

    val profileResponse = MutableLiveData<UserProfileResponse?>(null)
    /**
     * The loading state comes straight from the repository rather than being tracked by this view
     * model's own calls.
     */
    val isLoading: LiveData<Boolean> = profileRepository.isLoading
    val reportSucceeded = SingleEventLiveData<Boolean>()
    val blockResult = SingleEventLiveData<Pair<String?, Boolean>>()

    fun loadLoggedInUserProfile(forceRefresh: Boolean = false) {
        // Without a signed-in user id, the call does nothing.
        val id = OGUser.getCurrentUserId() ?: return

        // Skips the load when the current user's profile is already shown, unless forceRefresh is
        // set.
        if (!forceRefresh && profileResponse.value?.user?.objectId == OGUser.getCurrentUserId()) {
            return
        }

        // The user id is set before invalidating so that the replacement data source is built for
        // this user. A null dataSource means none exists yet, so there is nothing to invalidate.
        profileTimelineDataSourceFactory.userId = id
        profileTimelineDataSourceFactory.dataSource?.invalidate()

        viewModelScope.launch(Dispatchers.IO) {
            val response = profileRepository.loadUserProfile(id)

            // postValue is used because this runs off the main thread, and the skip check above
            // sees the new profile only once the posted value is applied.
            profileResponse.postValue(response)
        }
    }

    fun loadUserProfile(userId: String, forceRefresh: Boolean = false) {
        // This follows the same skip rule as for the logged-in user: a shown profile whose
        // objectId equals userId is not reloaded unless forceRefresh is set.
        if (!forceRefresh && profileResponse.value?.user?.objectId == userId) {
            return
        }

        profileTimelineDataSourceFactory.userId = userId
        profileTimelineDataSourceFactory.dataSource?.invalidate()

        viewModelScope.launch(Dispatchers.IO) {
            val response = profileRepository.loadUserProfile(userId)

            profileResponse.postValue(response)
        }
    }

    fun reportProfile(userId: String, reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = profileRepository.reportUser(userId, reason)
            reportSucceeded.updateValue(result)
        }
    }

    fun blockProfile(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = profileRepository.blockUser(userId)
            // The user id is sent along with the result so the observer knows which profile the
            // block outcome belongs to.
            blockResult.updateValue(Pair(userId, result))
        }
    }
}
