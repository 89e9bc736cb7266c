package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ExternalAPIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * The server's maintenance notice: SCHEDULED announces a maintenance window with a message.
 */
class MaintenanceModeViewModel(
    private val statusService: ExternalAPIService
) : ViewModel() {

    enum class Mode {
        NONE,
        SCHEDULED
    }

    class State(val mode: Mode, val message: String?)

    val mode = MutableStateFlow(State(Mode.NONE, null))

    fun checkMode() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val status = statusService.maintenanceStatus()
                // A mode the app does not know shows nothing.
                val current = Mode.values().firstOrNull { it.name == status.mode } ?: Mode.NONE
                mode.value = State(current, status.message)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    // The user closed the notice.
    fun dismiss() {
        mode.value = State(Mode.NONE, null)
    }
}
