package support

import androidx.fragment.app.FragmentActivity

/**
 * Opens the app's support: the chat, or a mail to support.
 */
interface SupportUtil {
    fun openSupport(activity: FragmentActivity?)

    fun sendSupportEmail(activity: FragmentActivity?)
}
