// Stand-in for the DevCycle feature-flag SDK (com.devcycle.sdk.android, DVC* API). There is no
// DevCycle server here to hand out a configuration: the client keeps the user it is told about,
// and every variable takes the default value the caller gives.
package com.devcycle.sdk.android.api

import android.content.Context
import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable

class DVCClient private constructor(val sdkKey: String, user: DVCUser) {

    var user: DVCUser = user
        private set

    fun identifyUser(user: DVCUser) {
        this.user = user
    }

    /** Back to an anonymous user, as after logout. */
    fun resetUser() {
        user = DVCUser.builder().withIsAnonymous(true).build()
    }

    fun <T : Any> variable(key: String, defaultValue: T): Variable<T> = Variable(key, defaultValue)

    class Builder internal constructor() {
        private var context: Context? = null
        private var user: DVCUser? = null
        private var sdkKey: String? = null

        fun withContext(context: Context): Builder = apply { this.context = context }

        fun withUser(user: DVCUser): Builder = apply { this.user = user }

        fun withSDKKey(sdkKey: String): Builder = apply { this.sdkKey = sdkKey }

        fun build(): DVCClient {
            requireNotNull(context) { "Context must be set" }
            return DVCClient(
                requireNotNull(sdkKey) { "SDK key must be set" },
                requireNotNull(user) { "User must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
