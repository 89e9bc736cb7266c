package com.onesignal

import android.content.Context
import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The component's factory for the feature-flag client; it starts with an anonymous user, whom the
 * login identifies.
 */
class y_2(private val module: Any, private val contextProvider: Provider<Context>, private val configProvider: Provider<*>) :
    Factory<DVCClient> {
    override fun get(): DVCClient {
        // No SDK key ships with the app.
        return DVCClient.builder()
            .withContext(contextProvider.get())
            .withUser(DVCUser.builder().withIsAnonymous(true).build())
            .withSDKKey("")
            .build()
    }
}
