package life.ongo.android.app.utils

import androidx.activity.s
import androidx.lifecycle.MutableLiveData

/** Sets the value at once on the main thread and posts it from any other thread. */
fun <T> MutableLiveData<T>.updateValue(value: T) = s.u0(this, value)
