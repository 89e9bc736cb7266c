/*
 * A Dagger factory that, for code 0, wraps the provided Context in a ContextClient and, for any
 * other code, creates the home service from the provided Retrofit.
 */
package app.factory

import android.content.Context
import api.service.HomeApi as HomeService
import client.ContextClient
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provides either a context-bound client (code 0) or the home service.
 */
class ServiceFactory<T>(
    val module: Any,
    val source: Provider<*>,
    val code: Int
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    /**
     * Each get builds a new instance, and the provider must supply the type that the code expects.
     */
    private fun build(): Any = when (code) {
        0 -> ContextClient(source.get() as Context)
        else -> (source.get() as Retrofit).create(HomeService::class.java)
    }
}
