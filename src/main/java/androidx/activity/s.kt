package androidx.activity

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The app's database module (the component hands it to the DAO factories) and its small value
 * helpers, kept under the name the code calls them by.
 */
class s {
    companion object {
        /** Sets the value at once on the main thread and posts it from any other thread. */
        @JvmStatic
        fun <T> u0(liveData: MutableLiveData<T>, value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = value
            } else {
                liveData.postValue(value)
            }
        }

        /** One analytics property as a map. */
        @JvmStatic
        fun <K, V> m0(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

        /** The same for a live data that its owner shows read-only; it must be a MutableLiveData. */
        @JvmStatic
        fun <T> u0(liveData: LiveData<T>, value: T) = u0(liveData as MutableLiveData<T>, value)
    }
}
