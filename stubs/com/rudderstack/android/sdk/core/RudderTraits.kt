// Stand-in for the RudderStack analytics SDK (com.rudderstack.android.sdk.core): what is known
// about the user.
package com.rudderstack.android.sdk.core

class RudderTraits : LinkedHashMap<String, Any?>() {
    fun putCreatedAt(createdAt: String?): RudderTraits = apply { put("createdAt", createdAt) }
}
