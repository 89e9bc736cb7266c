// Stand-in for fused location (com.google.android.gms.location): how often and how precisely
// locations are wanted.
package com.google.android.gms.location

class LocationRequest {
    /** Wanted time between locations, in milliseconds. */
    var interval: Long = 3_600_000L
        set(value) {
            require(value >= 0) { "illegal interval: $value" }
            field = value
            if (!fastestIntervalSet) fastestInterval = (value / 6.0).toLong()
        }

    /** Locations never come faster than this, in milliseconds. */
    var fastestInterval: Long = 600_000L
        set(value) {
            require(value >= 0) { "illegal fastest interval: $value" }
            field = value
            fastestIntervalSet = true
        }

    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
        set(value) {
            require(value in listOf(PRIORITY_HIGH_ACCURACY, PRIORITY_BALANCED_POWER_ACCURACY, PRIORITY_LOW_POWER, PRIORITY_PASSIVE)) {
                "illegal priority: $value"
            }
            field = value
        }

    var isWaitForAccurateLocation: Boolean = false

    private var fastestIntervalSet = false

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
        const val PRIORITY_LOW_POWER = 104
        const val PRIORITY_PASSIVE = 105

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
