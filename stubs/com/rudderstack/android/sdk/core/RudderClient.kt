// Stand-in for the RudderStack analytics SDK (com.rudderstack.android.sdk.core). There is no data
// plane here: the client keeps who it was told the user is until reset; events and screens go
// nowhere.
package com.rudderstack.android.sdk.core

import android.content.Context

class RudderClient private constructor(val writeKey: String, val config: RudderConfig) {

    var userId: String? = null
        private set

    var traits: RudderTraits = RudderTraits()
        private set

    fun identify(userId: String, traits: RudderTraits?, option: RudderOption?) {
        this.userId = userId
        traits?.let { this.traits.putAll(it) }
    }

    fun track(event: String, property: RudderProperty?) {
    }

    fun screen(screenName: String, property: RudderProperty?) {
    }

    fun reset() {
        userId = null
        traits = RudderTraits()
    }

    companion object {
        private var instance: RudderClient? = null

        /** The first call makes the client; later calls get the same one. */
        @JvmStatic
        fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient =
            synchronized(RudderClient::class.java) {
                instance ?: RudderClient(writeKey, config).also { instance = it }
            }
    }
}
