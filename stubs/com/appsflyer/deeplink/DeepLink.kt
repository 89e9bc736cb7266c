// Stand-in for the AppsFlyer attribution SDK (com.appsflyer): a deep link found for the install.
package com.appsflyer.deeplink

import org.json.JSONObject

class DeepLink(val clickEvent: JSONObject) {
    val deepLinkValue: String? get() = clickEvent.optString("deep_link_value").ifEmpty { null }
}
