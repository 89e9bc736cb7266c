package app.factory

import android.content.Context
import api.service.HomeService
import client.ContextClient
import dagger.internal.b_2
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provides either a context-bound client (code 0) or the home service.
 */
class ServiceFactory(
    val module: Any,
    val source: Provider<*>,
    val code: Int
) : b_2 {
    /**
     * Code 0 expects the source to yield a Context. Any other code expects a Retrofit, and a
     * mismatch throws ClassCastException.
     */
    override fun get(): Any = when (code) {
        0 -> ContextClient(source.get() as Context)
        else -> (source.get() as Retrofit).create(HomeService::class.java)
    }
}
