package life.ongo.android.app.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.models.api.session.OGElement
import logging.ErrorLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * <h1>PlaybackPositionViewModel</h1>
 *
 * Module     : PlayerView
 * <p>
 * This class is responsible for handling session elements data
 */

class PlaybackPositionViewModel(
    val sessionManager: OGSessionManager
) : ViewModel() {

    var playbackIndex = 0
    /**
     * Keyed by item id. A saved bundle takes precedence over the element's elapsed time.
     */
    var seekBundles = ConcurrentHashMap<String, Bundle>()
    var autoResume = true
    var isInitialLoad = true
    /** Elements kept by id while a session plays; emptied when the session view goes away. */
    var elementCache = ConcurrentHashMap<String, OGElement>()

    fun getSeekBundle(itemId: String?): Bundle? {
        return try {
            val element = sessionManager.elementsLiveData.value?.firstOrNull { it.objectId == itemId }

            // A saved bundle is returned as is; a new one starts at the element's elapsed time
            itemId?.let { seekBundles[it] } ?: Bundle().apply {
                // This is -1 when no session element matches itemId.
                putLong("currentItemSeekTime", element?.elapsedTime ?: -1)
            }
        }
        catch (error: Exception) {
            // Any failure gives null, not a fresh bundle.
            ErrorLogger.logException(error)
            null
        }
    }

    /** Whether a bundle was saved for the item; getSeekBundle makes one when none was. */
    fun hasSeekBundle(itemId: String?): Boolean = itemId != null && seekBundles.containsKey(itemId)

    fun saveSeekBundle(bundle: Bundle, itemId: String?) {
        // A null id saves nothing.
        if (itemId == null) return
        try { seekBundles[itemId] = bundle } catch (error: Exception) { ErrorLogger.logException(error) }
    }
}
