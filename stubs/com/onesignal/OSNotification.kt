// Stand-in for the OneSignal push SDK (com.onesignal, 4.x API): a received notification.
package com.onesignal

import org.json.JSONObject

class OSNotification(
    val notificationId: String?,
    val title: String?,
    val body: String?,
    val additionalData: JSONObject?,
    val launchURL: String?,
)
