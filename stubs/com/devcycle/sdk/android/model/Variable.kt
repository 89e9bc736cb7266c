// Stand-in for the DevCycle feature-flag SDK (com.devcycle.sdk.android, DVC* API): one flag's
// value, as the configuration serves it, or the default when it serves none.
package com.devcycle.sdk.android.model

class Variable<T : Any>(val key: String, val defaultValue: T, served: T? = null) {
    val value: T = served ?: defaultValue

    val isDefaulted: Boolean = served == null
}
