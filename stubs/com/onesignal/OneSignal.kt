// Stand-in for the OneSignal push SDK (com.onesignal, 4.x API). There is no push server here: it
// keeps the app id, the external user id and the notification-opened handler it is given, and no
// notification ever arrives to be opened.
package com.onesignal

import android.content.Context
import org.json.JSONObject

object OneSignal {
    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    var externalUserId: String? = null
        private set

    @JvmStatic
    var notificationOpenedHandler: OSNotificationOpenedHandler? = null
        private set

    fun interface OSNotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenedResult)
    }

    fun interface OSExternalUserIdUpdateCompletionHandler {
        fun onSuccess(results: JSONObject)
    }

    /** There is no push service to start. */
    @JvmStatic
    fun initWithContext(context: Context) {
    }

    @JvmStatic
    fun setAppId(newAppId: String) {
        appId = newAppId
    }

    @JvmStatic
    fun setNotificationOpenedHandler(handler: OSNotificationOpenedHandler?) {
        notificationOpenedHandler = handler
    }

    /** Keeps the id; the completion callback, if any, is told it was set for push. */
    @JvmStatic
    fun setExternalUserId(
        externalId: String,
        externalIdAuthHash: String?,
        completionCallback: OSExternalUserIdUpdateCompletionHandler?,
    ) {
        externalUserId = externalId
        completionCallback?.onSuccess(JSONObject().put("push", JSONObject().put("success", true)))
    }

    @JvmStatic
    fun removeExternalUserId() {
        externalUserId = null
    }
}
