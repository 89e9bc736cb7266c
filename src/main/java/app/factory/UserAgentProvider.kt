package app.factory

import android.content.Context

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import javax.inject.Provider as ValueProvider

/**
 * Builds a new HTTP data source factory on every get() call, with a user-agent string.
 */
class UserAgentProvider(val module: androidx.compose.foundation.layout.e_2, val contextProvider: ValueProvider<Context>) : dagger.internal.Factory<com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory> {
    override fun get(): com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory {
        val context = contextProvider.get()
        val string = context.getString(R.string.custom_scheme)
        // User agent: the app's custom scheme followed by the build version
        val userAgent = "$string/v1.66.0 #1454"
        val factory = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
        factory.setUserAgent(userAgent)
        return factory
    }

}
