// Stand-in for the AppsFlyer attribution SDK (com.appsflyer): told the deep link the app was
// opened with.
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}
