package androidx.fragment.app

import android.content.Context
import android.content.Intent

/**
 * The app's broadcast helper, kept under the name the code calls it by.
 */
object n_2 {

    /** Sends a broadcast of the action inside the app. */
    @JvmStatic
    fun f(action: String, context: Context) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
