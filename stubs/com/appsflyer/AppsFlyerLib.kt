// Stand-in for the AppsFlyer attribution SDK (com.appsflyer). There is no attribution server here:
// it keeps the dev key and the customer user id, makes and keeps the install's AppsFlyer id on the
// device, and on start tells the listeners that no conversion data and no deep link were found.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import java.util.UUID

class AppsFlyerLib private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var conversionListener: AppsFlyerConversionListener? = null
    private var deepLinkListener: DeepLinkListener? = null

    var devKey: String? = null
        private set

    var customerUserId: String? = null
        private set

    fun init(devKey: String, conversionDataListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        conversionListener = conversionDataListener
        return this
    }

    fun start(context: Context) {
        checkNotNull(devKey) { "AppsFlyer dev key is not set: call init first." }
        mainHandler.post {
            conversionListener?.onConversionDataFail("No attribution server is reachable.")
            deepLinkListener?.onDeepLinking(DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null))
        }
    }

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /** The install's id: made once, then kept in the app's preferences. */
    fun getAppsFlyerUID(context: Context): String {
        val prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)
        prefs.getString("AF_INSTALLATION", null)?.let { return it }
        val id = "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE}"
        prefs.edit().putString("AF_INSTALLATION", id).apply()
        return id
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
