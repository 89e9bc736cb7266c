/*
 * Supplies one of two objects chosen by kind, building a fresh instance on every get() call with
 * no caching.
 */
package assembly

import api.service.AccountApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.viewmodels.FacebookMigrationViewModel

/**
 * The component's factory for the app's Moshi (kind 6) and the Facebook migration view model
 * (kind 7).
 */
class AssemblyFactory<T>(private val source: Any, private val kind: Int) : Factory<T> {
    /**
     * The cast is unchecked, so a T that doesn't match kind fails only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (kind) {
        // Any kind other than 6 falls to the view model, which needs source to be a Provider
        // returning an AccountApi. The reflective Kotlin factory is added last, so the explicit
        // adapters win for their types.
        6 -> Moshi.Builder()
            .add(ZonedDateTimeAdapter())
            .add(OGCommunityFeedResultJsonAdapter.FACTORY)
            .add(OGProfileTimelineItemJsonAdapter.FACTORY)
            .addLast(KotlinJsonAdapterFactory())
            .build()
        else -> FacebookMigrationViewModel((source as Provider<*>).get() as AccountApi)
    }
}
