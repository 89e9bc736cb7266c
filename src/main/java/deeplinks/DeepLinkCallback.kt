package deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import life.ongo.android.app.activities.OGActivity
import logging.ErrorLogger

/**
 * Opens the deep link that AppsFlyer found for the install in the main screen, which routes it
 * like any other link of the app. The application registers it with kind 5.
 */
class DeepLinkCallback(private val context: Context, private val kind: Int) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val link = deepLinkResult.deepLink?.deepLinkValue
        if (deepLinkResult.status != DeepLinkResult.Status.FOUND || link == null) {
            ErrorLogger.log("AppsFlyer deep link: ${deepLinkResult.status}")
            return
        }
        context.startActivity(
            Intent(context, OGActivity::class.java)
                .setData(Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
