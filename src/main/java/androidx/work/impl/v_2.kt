package androidx.work.impl

import api.ExternalAPIService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The component's factory that hands on the support helper (kind 4) and creates the external API
 * service (kind 5).
 */
class v_2(private val module: Any, private val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        4 -> provider.get()!!
        else -> (provider.get() as Retrofit).create(ExternalAPIService::class.java)
    }
}
