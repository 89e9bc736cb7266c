package app.factory

import android.content.Context

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import javax.inject.Provider as ValueProvider

/**
 * Builds a new d_2.a_2 on every get() call, with b set to a user-agent string.
 */
class UserAgentProvider(val module: androidx.compose.foundation.layout.e_2, val contextProvider: ValueProvider<Context>) : dagger.internal.b_2<com.google.android.exoplayer2.upstream.d_2.a_2> {
    override fun get(): com.google.android.exoplayer2.upstream.d_2.a_2 {
        val context = contextProvider.get()
        val string = context.getString(R.string.custom_scheme)
        // User agent: the app's custom scheme followed by the build version
        val userAgent = "$string/v1.66.0 #1454"
        val factory = com.google.android.exoplayer2.upstream.d_2.a_2()
        factory.b = userAgent
        return factory
    }

}
