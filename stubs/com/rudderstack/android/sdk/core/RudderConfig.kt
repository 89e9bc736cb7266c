// Stand-in for the RudderStack analytics SDK (com.rudderstack.android.sdk.core): the client's
// settings.
package com.rudderstack.android.sdk.core

class RudderConfig private constructor(
    val dataPlaneUrl: String,
    val trackLifecycleEvents: Boolean,
    val recordScreenViews: Boolean,
) {
    class Builder {
        private var dataPlaneUrl = ""
        private var trackLifecycleEvents = true
        private var recordScreenViews = false

        fun withDataPlaneUrl(url: String): Builder = apply { dataPlaneUrl = url }

        fun withTrackLifecycleEvents(track: Boolean): Builder = apply { trackLifecycleEvents = track }

        fun withRecordScreenViews(record: Boolean): Builder = apply { recordScreenViews = record }

        fun build(): RudderConfig = RudderConfig(dataPlaneUrl, trackLifecycleEvents, recordScreenViews)
    }
}
