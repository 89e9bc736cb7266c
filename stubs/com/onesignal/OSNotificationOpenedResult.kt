// Stand-in for the OneSignal push SDK (com.onesignal, 4.x API): what the notification-opened
// handler is given.
package com.onesignal

class OSNotificationOpenedResult(val notification: OSNotification)
