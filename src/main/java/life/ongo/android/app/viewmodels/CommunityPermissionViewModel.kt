package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.service.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.common.OGCommunityPermissions
import logging.ErrorLogger

/**
 * What the user may do in the community beyond their own content, e.g. delete others' posts.
 */
class CommunityPermissionViewModel(private val accountApi: AccountApi) : ViewModel() {

    /** The last permissions fetched; null until a check succeeds, which counts as none. */
    @Volatile
    var permissions: OGCommunityPermissions? = null
        private set

    /** Fetches the permissions again. A failure keeps the ones fetched before. */
    fun checkPermissions() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                permissions = accountApi.communityPermissions()
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }
}
