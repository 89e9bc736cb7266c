package life.ongo.android.app.managers

import java.lang.ref.WeakReference

/**
 * Holds a listener weakly, so a click can still reach it without keeping it alive.
 */
class ListenerManager(listener: Listener) {

    val listenerRef = WeakReference(listener)

    fun interface Listener {
        fun onEvent()
    }
}
