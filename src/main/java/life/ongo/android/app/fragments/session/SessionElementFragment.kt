/*
 * Base class for a session page. The host controller, element index and elapsed time are set on
 * it. When an audio page pauses, it writes its elapsed time to the matching element and saves that
 * element through the host's session manager.
 */
package life.ongo.android.app.fragments.session

import androidx.fragment.app.Fragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.models.api.session.OGElement

abstract class SessionElementFragment : Fragment() {

    var sessionHost: SessionController? = null
    /**
     * Read-only alias that returns whatever sessionHost currently holds.
     */
    val pageListener: SessionController?
        get() = sessionHost
    var elementIndex: Int? = null
    var elapsedTime: Long? = null

    /**
     * Saves progress on audio elements.
     */
    override fun onPause() {
        super.onPause()
        val sessionManager = sessionHost?.getViewModel()?.sessionManager
        if (elementIndex != null && isAudioElement() && sessionManager != null) {
            val element: OGElement? = sessionManager.elementsLiveData?.value?.get(elementIndex!!)
            if (element != null) {
                element.setElapsedTime(elapsedTime)
                sessionManager.saveSessionProgressElement(element)
            }
        }
    }

    open fun isAudioElement() = this is AudioElementFragment
}
