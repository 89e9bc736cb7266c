// Stand-in for the Intercom messenger SDK (io.intercom.android.sdk). There is no Intercom workspace
// here: the client keeps the keys, the visibility settings and the signed-in user it is given, and
// the messenger it is asked to show is not there to be shown.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(val apiKey: String, val appId: String) {

    enum class Visibility { VISIBLE, GONE }

    var inAppMessageVisibility = Visibility.VISIBLE
        private set

    var launcherVisibility = Visibility.GONE
        private set

    var bottomPadding = 0
        private set

    /** The signed-in user, or null after logout. */
    var registration: Registration? = null
        private set

    fun setInAppMessageVisibility(visibility: Visibility) {
        inAppMessageVisibility = visibility
    }

    fun setLauncherVisibility(visibility: Visibility) {
        launcherVisibility = visibility
    }

    fun setBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
    }

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
    }

    fun logout() {
        registration = null
    }

    /** No push message reaches this device. */
    fun handlePushMessage() {
    }

    /** The messenger is Intercom's own screen and is not here. */
    fun displayMessenger() {
    }

    companion object {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            client = Intercom(apiKey, appId)
        }

        @JvmStatic
        fun client(): Intercom =
            client ?: throw IllegalStateException("Please call Intercom.initialize() before requesting the client.")
    }
}
