// Stand-in for the Segment analytics SDK (com.segment.analytics): a destination that the client's
// calls are handed to.
package com.segment.analytics.integrations

import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.ValueMap

abstract class Integration<T> {

    interface Factory {
        /** Null when the destination does not take part. */
        fun create(settings: ValueMap, analytics: Analytics): Integration<*>?

        fun key(): String
    }

    open fun identify(userId: String?, traits: Traits) {}

    open fun track(event: String, properties: Properties) {}

    open fun screen(name: String?, properties: Properties) {}

    open fun reset() {}
}
