package life.ongo.android.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// This class is a solution to the fact that all observers of a LiveData get triggered
// when the value changes.
class SingleEventLiveData<T> : MutableLiveData<T>() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set by every setValue and cleared by the first observer wrapper to see it, so only one
     * observer gets each value and a resubscribing observer skips the old value.
     */
    val pending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        super.observe(owner, Observer { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
