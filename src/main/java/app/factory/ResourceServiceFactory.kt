/*
 * A Dagger factory whose output depends on code. Code 0 wraps the provided Moshi in a
 * JsonAdapterFactory, and any other code asks the provided Retrofit to create the resource file
 * service.
 */
package app.factory

import api.service.ResourceFileApi as ResourceFileService
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import json.JsonAdapterFactory
import retrofit2.Retrofit

/**
 * Provides either the Moshi-backed factory (code 0) or the resource file service.
 */
class ResourceServiceFactory<T>(
    val module: Any,
    val source: Provider<*>,
    val code: Int
) : Factory<T> {
    /**
     * The cast to T is unchecked, so a mismatched T shows up as a ClassCastException where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (code) {
        0 -> JsonAdapterFactory(source.get() as Moshi)
        else -> (source.get() as Retrofit).create(ResourceFileService::class.java)
    }
}
