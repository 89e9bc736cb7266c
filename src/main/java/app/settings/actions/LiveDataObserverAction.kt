package app.settings.actions

import androidx.lifecycle.Observer
import life.ongo.android.app.utils.SingleEventLiveData

class LiveDataObserverAction(val owner: Any, val observer: Any, val kind: Int) : Observer<Any?> {
    /**
     * Delivers only while owner.pending is true and clears it in the same atomic step, so each
     * marked value reaches the observer at most once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        owner as SingleEventLiveData<Any>
        observer as Observer<Any?>

        // Check if no one has received the event before, and stop if someone has.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
