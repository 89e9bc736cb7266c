package app.settings.actions

import androidx.lifecycle.Observer
import life.ongo.android.app.utils.SingleEventLiveData
import listeners.ListenerDispatcher

class LiveDataObserverAction(val owner: Any, val observer: Any, val kind: Int) : ListenerDispatcher.Event,
    Observer<Any?> {
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> { listener as SettingsView
                listener.onAttached()
            }
            else -> { listener as SettingsView
                listener.onDetached()
            }
        }
    }

    /**
     * Delivers only while owner.pending is true and clears it in the same atomic step, so each
     * marked value reaches the observer at most once.
     */
    override fun onChanged(t: Any?) {
        owner as SingleEventLiveData<Any>
        observer as Observer<Any?>

        // Check if no one has received the event before, and stop if someone has.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
