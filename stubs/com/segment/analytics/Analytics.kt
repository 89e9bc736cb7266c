// Stand-in for the Segment analytics SDK (com.segment.analytics). There is no Segment server here:
// the client keeps who it was told the user is until reset, and hands each identify, track, screen
// and reset call to the destination integrations it was built with; nothing is sent anywhere.
package com.segment.analytics

import android.content.Context
import com.segment.analytics.integrations.Integration

class Analytics private constructor(
    val writeKey: String,
    factories: List<Integration.Factory>,
    val trackApplicationLifecycleEvents: Boolean,
) {
    private val integrations: Map<String, Integration<*>> =
        factories.mapNotNull { factory -> factory.create(ValueMap(), this)?.let { factory.key() to it } }.toMap()

    var userId: String? = null
        private set

    var traits: Traits = Traits()
        private set

    fun identify(userId: String?, newTraits: Traits?, options: Options?) {
        // A null userId clears the kept id here, unlike Segment, which keeps the old id and throws
        // when neither an id nor traits are given.
        this.userId = userId
        newTraits?.let { traits.putAll(it) }
        forEach(options) { it.identify(userId, traits) }
    }

    fun track(event: String, properties: Properties?) {
        forEach(null) { it.track(event, properties ?: Properties()) }
    }

    fun screen(name: String?, properties: Properties?) {
        forEach(null) { it.screen(name, properties ?: Properties()) }
    }

    fun reset() {
        userId = null
        traits = Traits()
        forEach(null) { it.reset() }
    }

    private fun forEach(options: Options?, call: (Integration<*>) -> Unit) {
        for ((key, integration) in integrations) {
            if (options?.integrations?.get(key) != false) call(integration)
        }
    }

    class Builder(context: Context, private val writeKey: String) {
        private val factories = ArrayList<Integration.Factory>()
        private var trackLifecycle = false

        init {
            require(writeKey.isNotBlank()) { "writeKey must not be empty." }
        }

        fun use(factory: Integration.Factory): Builder = apply { factories.add(factory) }

        fun trackApplicationLifecycleEvents(): Builder = apply { trackLifecycle = true }

        fun build(): Analytics = Analytics(writeKey, factories, trackLifecycle)
    }

    companion object {
        private var singleton: Analytics? = null

        @JvmStatic
        fun setSingletonInstance(analytics: Analytics) {
            synchronized(Analytics::class.java) {
                check(singleton == null) { "Singleton instance already exists." }
                singleton = analytics
            }
        }

        @JvmStatic
        fun with(context: Context): Analytics = synchronized(Analytics::class.java) {
            // With no singleton set, this stub throws, whereas Segment builds one from the app's
            // write-key string resource.
            singleton ?: throw IllegalStateException("No Segment singleton instance: call setSingletonInstance first.")
        }
    }
}
