/*
 * Holds the edited first and last name for a profile settings screen, decides whether saving is
 * allowed, and saves the names. The screen sets the initial and current names and calls
 * updateDirtyState after each edit. updateUser writes the names to the signed-in user, runs a
 * minimal sync and forces the shared ProfileViewModel to reload. Progress and outcome are reported
 * through isSaving and updateResult.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.SingleEventLiveData
import life.ongo.android.app.utils.updateValue

import logging.ErrorLogger

class ProfileSettingsViewModel(
        private val syncManager: OGSyncManager,
        private val profileViewModel: ProfileViewModel
) : ViewModel() {

    /**
     * These are the values the edit started from; updateDirtyState compares the current names
     * against them to detect a change.
     */
    var initialFirstName: String? = null
    var initialLastName: String? = null

    var firstName: String? = null
    var lastName: String? = null

    /**
     * In this class only updateDirtyState assigns this, so it stays false until that method is
     * called.
     */
    var hasChanges: Boolean = false

    /**
     * Emits true once the sync and profile reload finish, and false if any step throws.
     */
    val updateResult = SingleEventLiveData<Boolean>()
    val isSaving = MutableLiveData(false)

    fun updateUser() {
        isSaving.updateValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val tempFirst = this@ProfileSettingsViewModel.firstName.toString()
                val tempLast = this@ProfileSettingsViewModel.lastName.toString()
                // When AuthUtil.user is null, no user object is changed, but the sync and reload
                // below still run.
                AuthUtil.user?.let {
                    it.firstName = tempFirst
                    it.lastName = tempLast
                }
                syncManager.sync(OGSyncMode.Minimal)
                // Passing forceRefresh as true bypasses the check that skips reloading an already
                // shown profile, so the profile is fetched again after the sync.
                profileViewModel.loadLoggedInUserProfile(true)
                updateResult.updateValue(true)
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
                updateResult.updateValue(false)
            } finally {
                // This runs on success and on failure, so the saving indicator always clears.
                isSaving.updateValue(false)
            }
        }
    }

    // Both names must be filled in and at least one must differ from its initial value.
    fun updateDirtyState() {
        val nameSatisfied = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
        // For example, initial names Ann and Lee edited to Anna and Lee give true, while Anna with
        // a blank last name gives false.
        val dirty = (firstName != initialFirstName) || (lastName != initialLastName)
        hasChanges = nameSatisfied && dirty
    }
}
