package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.service.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * Whether the signed-in user still logs in with Facebook alone and should set a password. state
 * gets its first value once the server has answered.
 */
class FacebookMigrationViewModel(
    private val accountService: AccountApi
) : ViewModel() {

    enum class State {
        NEEDS_MIGRATION,
        NOT_NEEDED,
        STARTED
    }

    val state = MutableSharedFlow<State>(replay = 1)

    fun checkMigration() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = accountService.checkFacebookMigration()
                state.emit(if (response.needsMigration) State.NEEDS_MIGRATION else State.NOT_NEEDED)
            } catch (e: Exception) {
                // Without an answer the user is not asked.
                ErrorLogger.logException(e)
                state.emit(State.NOT_NEEDED)
            }
        }
    }

    // The user has seen the request and goes on to set a password.
    fun startMigration() {
        state.tryEmit(State.STARTED)
    }
}
