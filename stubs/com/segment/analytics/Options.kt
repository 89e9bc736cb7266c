// Stand-in for the Segment analytics SDK (com.segment.analytics): per-call options, here which
// destination integrations a call goes to.
package com.segment.analytics

class Options {
    val integrations = LinkedHashMap<String, Boolean>()

    fun setIntegration(key: String, enabled: Boolean): Options = apply { integrations[key] = enabled }
}
