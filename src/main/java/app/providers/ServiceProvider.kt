/*
 * A Dagger factory whose kind chooses what get() produces. Kind 1 returns the
 * OGSessionDownloadManager held by provider. Any other kind takes a Retrofit from provider and
 * creates a CommunityService from it. Only toString reads module.
 */
package app.providers

import api.service.CommunityService
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.downloads.OGSessionDownloadManager
import retrofit2.Retrofit

class ServiceProvider<T>: Factory<T> {

    val kind: Int
    val module: Any?
    val provider: Any?

    constructor(module: Any?, provider: Any?, kind: Int) {
        this.kind = kind
        this.module = module
        this.provider = provider
    }

    /**
     * T is never checked against kind, so a mismatch surfaces as a ClassCastException where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any? {
        return when (kind) {
            // Throws ClassCastException if provider yields anything other than an
            // OGSessionDownloadManager.
            1 -> (provider as Provider<*>).get() as OGSessionDownloadManager
            else -> {
                val retrofit = (provider as Provider<*>).get() as Retrofit
                // create is called on every get(), and nothing here caches the result.
                val service: CommunityService = retrofit.create(CommunityService::class.java)
                service
            }
        }
    }

    // Kind 0 describes its module and provider
    override fun toString(): String {
        return when (kind) {
            0 -> {
                // A null module becomes the text "null" in the template, so the output reads
                // "null, <provider>".
                val first = module?.toString()
                val second = provider?.toString()
                "$first, $second"
            }
            else -> super.toString()
        }
    }
}
