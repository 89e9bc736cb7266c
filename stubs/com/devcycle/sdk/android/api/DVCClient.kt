// Stand-in for the DevCycle feature-flag SDK (com.devcycle.sdk.android, DVC* API). There is no
// DevCycle server here to hand out a configuration: the client keeps the user it is told about,
// and a variable takes the value that the settings file (variables.json beside this package, read
// from the working directory) gives its key, or else the default value the caller gives.
package com.devcycle.sdk.android.api

import android.content.Context
import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable
import java.io.File
import org.json.JSONObject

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

    /** A value of another type than the default's counts as none. */
    fun <T : Any> variable(key: String, defaultValue: T): Variable<T> {
        val settings = File(VARIABLES_PATH).takeIf { it.isFile }?.let { JSONObject(it.readText()) }
        @Suppress("UNCHECKED_CAST")
        val served = settings?.opt(key)?.takeIf { defaultValue.javaClass.isInstance(it) } as T?
        return Variable(key, defaultValue, served)
    }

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
        const val VARIABLES_PATH = "stubs/com/devcycle/sdk/android/variables.json"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
