// Stand-in for the AppsFlyer attribution SDK (com.appsflyer): the outcome of a deep link look-up.
package com.appsflyer.deeplink

class DeepLinkResult(val status: Status, val deepLink: DeepLink?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
}
