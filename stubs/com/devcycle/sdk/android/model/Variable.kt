// Stand-in for the DevCycle feature-flag SDK (com.devcycle.sdk.android, DVC* API): one flag's
// value. With no configuration to take it from, it is the default.
package com.devcycle.sdk.android.model

class Variable<T : Any>(val key: String, val defaultValue: T) {
    val value: T get() = defaultValue

    val isDefaulted: Boolean get() = true
}
