package app.factory

import api.service.ResourceFileService
import com.squareup.moshi.Moshi
import dagger.internal.b_2
import javax.inject.Provider
import json.JsonAdapterFactory
import retrofit2.Retrofit

/**
 * Provides either the Moshi-backed factory (code 0) or the resource file service.
 */
class ResourceServiceFactory(
    val module: Any,
    val source: Provider<*>,
    val code: Int
) : b_2 {
    /**
     * Code 0 expects the source to yield a Moshi. Every other code expects a Retrofit, and a
     * mismatch throws ClassCastException.
     */
    override fun get(): Any = when (code) {
        0 -> JsonAdapterFactory(source.get() as Moshi)
        else -> (source.get() as Retrofit).create(ResourceFileService::class.java)
    }
}
