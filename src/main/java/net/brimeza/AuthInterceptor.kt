package net.brimeza

import chain.RequestChain
import java.util.Collections
import okhttp3.q
import okhttp3.u_2
import okhttp3.z_2
import util.HttpUtil

/**
 * Sets the [authorization] value as the "Authorization" header of each request before passing it on.
 */
class AuthInterceptor(val authorization: String) : q {
    override fun intercept(chain: q.a_2): z_2 {
        val requestChain = chain as RequestChain
        val request = requestChain.request
        request.javaClass
        LinkedHashMap<Any?, Any?>()
        val url = request.b
        val method = request.c
        val body = request.e
        // Copies the tags so the incoming request's own map is never changed.
        val tags: MutableMap<Class<*>, Any> = if (request.f_3.isEmpty()) {
            LinkedHashMap()
        } else {
            request.f_3.toMutableMap()
        }
        val headersBuilder = request.d.j()
        headersBuilder.a("Authorization", authorization)
        // Checked before headers are built, so a request without a URL fails with
        // IllegalStateException.
        if (url == null) {
            throw IllegalStateException("url == null")
        }
        val headers = headersBuilder.d()
        // Loads HttpUtil's statics before the request is built.
        HttpUtil.BYTE_ARRAY
        // Freezes a copy, so later edits to tags cannot reach the sent request; no tags gives an
        // empty map.
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return requestChain.proceed(u_2(url, method, headers, body, immutableTags))
    }
}
