package androidx.compose.runtime

import api.service.SubscriptionApi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.utils.AuthUtil
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The component's factory for the HTTP client (kind 4) and the subscription API (kind 5). The
 * client signs each request with the token of the user signed in at that moment.
 */
class f1_2<T>(private val module: Any, private val provider: Provider<*>, private val kind: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (kind) {
        4 -> OkHttpClient.Builder()
            .addInterceptor { chain -> AuthInterceptor("Bearer " + (AuthUtil.token ?: "")).intercept(chain) }
            .build()
        else -> (provider.get() as Retrofit).create(SubscriptionApi::class.java)
    }
}
