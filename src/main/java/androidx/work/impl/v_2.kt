package androidx.work.impl

import api.ExternalAPIService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The component's factory that hands on the support helper (kind 4) and creates the external API
 * service (kind 5).
 */
class v_2<T>(private val module: Any, private val provider: Provider<*>, private val kind: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (kind) {
        4 -> provider.get()!!
        else -> (provider.get() as Retrofit).create(ExternalAPIService::class.java)
    }
}
