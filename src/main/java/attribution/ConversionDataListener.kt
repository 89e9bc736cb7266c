/*
 * Passes each attribution callback's data or error text to ErrorLogger as one message, with no
 * parsing, so a null map or message appears as "null" in the log.
 */
package attribution

import com.appsflyer.AppsFlyerConversionListener
import logging.ErrorLogger

/**
 * Hears the install attribution that AppsFlyer reports at start-up and writes it to the log.
 */
object ConversionDataListener : AppsFlyerConversionListener {
    /**
     * The map is logged through its toString, so the message lists every reported key and value.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        ErrorLogger.log("AppsFlyer conversion data: $conversionData")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        ErrorLogger.log("AppsFlyer conversion data failed: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        ErrorLogger.log("AppsFlyer app open attribution: $attributionData")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        ErrorLogger.log("AppsFlyer attribution failed: $errorMessage")
    }
}
