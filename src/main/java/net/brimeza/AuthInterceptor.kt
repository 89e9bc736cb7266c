package net.brimeza

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the [authorization] value as the "Authorization" header of each request before passing it on.
 * Calls made without a signed-in user carry "No-Authentication: true": they go without the header,
 * and the marker itself is not sent.
 */
class AuthInterceptor(val authorization: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The builder copies the request, so the incoming request itself is never changed.
        val builder = request.newBuilder()
        if (request.header("No-Authentication") == "true") {
            builder.removeHeader("No-Authentication")
        } else {
            builder.addHeader("Authorization", authorization)
        }
        return chain.proceed(builder.build())
    }
}
