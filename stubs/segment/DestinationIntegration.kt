// Stand-in for the Segment destination plugin the app adds to its Segment client: its server
// can't be had here, so the destination keeps nothing and sends nothing.
package segment

import com.segment.analytics.integrations.Integration

object DestinationIntegration {
    @JvmField
    val FACTORY: Integration.Factory = object : Integration.Factory {
        override fun create(settings: com.segment.analytics.ValueMap, analytics: com.segment.analytics.Analytics): Integration<*>? =
            object : Integration<Unit>() {}

        override fun key(): String = "Destination"
    }
}
