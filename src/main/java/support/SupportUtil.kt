package support

import androidx.fragment.app.FragmentActivity

/**
 * Contacting support: through the in-app messenger when it is on, else by e-mail.
 */
interface SupportUtil {
    fun openSupport(activity: FragmentActivity?)

    fun sendSupportEmail(activity: FragmentActivity?)
}
