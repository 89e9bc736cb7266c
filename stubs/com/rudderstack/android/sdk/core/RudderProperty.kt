// Stand-in for the RudderStack analytics SDK (com.rudderstack.android.sdk.core): the properties of
// an event or a screen.
package com.rudderstack.android.sdk.core

class RudderProperty {
    val map = LinkedHashMap<String, Any?>()

    fun putValue(map: Map<String, Any?>): RudderProperty = apply { this.map.putAll(map) }
}
