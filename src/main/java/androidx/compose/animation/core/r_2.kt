package androidx.compose.animation.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.activities.OGActivity
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The app's fragment and label helpers, kept under the name the code calls them by. Some stand in
 * CommonUtils.kt too (openDeepLink, formatDateLabel, formatRelativeTime, showAlertDialog), which
 * stays out of the build with the library code around them (see the README).
 */
object r_2 {

    /** The owner's lifecycle-bound coroutine scope. */
    @JvmStatic
    fun t(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * Opens a link: the intercom and macro-calc hosts in the app that handles them, the app's own
     * schemes through the navigation graph, anything else in a custom tab.
     */
    @JvmStatic
    fun G(fragment: Fragment, link: String?) {
        if (link == null) {
            Toast.makeText(fragment.context, R.string.link_broken, Toast.LENGTH_LONG).show()
            return
        }
        val uri = Uri.parse(link)
        when (uri.host) {
            "intercom", "macro-calc" -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val packageManager = fragment.activity?.packageManager
                if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                    fragment.startActivity(intent)
                    return
                }
            }
        }
        when (uri.scheme) {
            "ongo", fragment.getString(R.string.custom_scheme), fragment.getString(R.string.ongo_uuid_scheme) -> {
                (fragment.activity as? OGActivity)?.setupBottomNavigation(false)
                m_2.C(fragment).navigate(NavDeepLinkRequest(uri, null, null))
                return
            }
        }
        val activity = fragment.activity ?: return
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(activity.packageManager) != null) fragment.startActivity(intent)
        } else {
            val colors = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(activity.getColor(R.color.colorPrimary) or 0xff000000.toInt())
                .build()
            val customTabsIntent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build()
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.intent.data = uri
            ContextCompat.startActivity(activity, customTabsIntent.intent, null)
        }
    }

    /** Hides the soft keyboard if it is showing. */
    @JvmStatic
    fun z(fragment: Fragment) {
        val manager = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (manager.isAcceptingText) {
            manager.hideSoftInputFromWindow(fragment.activity?.currentFocus?.windowToken, 0)
        }
    }

    /** "Today", "Yesterday" or the full date. */
    @JvmStatic
    fun V(date: ZonedDateTime): String {
        val today = DateUtils.isToday(date.toInstant().toEpochMilli())
        val yesterday = DateUtils.isToday(date.plusDays(1).toInstant().toEpochMilli())
        return when {
            today -> "Today"
            yesterday -> "Yesterday"
            else -> DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withChronology(IsoChronology.INSTANCE).format(date)
        }
    }

    /** How long ago ts was. */
    @JvmStatic
    fun W(ts: ZonedDateTime): String {
        val secs = Instant.now().epochSecond - ts.toInstant().epochSecond
        val minutes = secs / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7
        val months = weeks / 4
        val years = months / 12

        return when {
            secs < 3 -> "Just now"
            secs < 60 -> "" + secs
            minutes == 1L -> "1 minute ago"
            minutes < 60 -> "" + minutes
            hours == 1L -> ""
            hours < 24 -> "" + hours
            days == 1L -> ""
            days < 7 -> "" + days
            weeks == 1L -> ""
            weeks < 4 -> "" + weeks
            months == 1L -> "1 month ago"
            months <= 12 -> "" + months
            years == 1L -> ""
            years > 1 -> "" + years
            else -> "Unknown"
        }
    }

    @JvmStatic
    fun v(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    /** An alert with an OK button; a null title or message is left out. */
    @JvmStatic
    fun U(fragment: Fragment, title: String?, msg: String?) {
        fragment.context?.let {
            val builder = AlertDialog.Builder(it)
            if (title != null) builder.setTitle(title)
            if (msg != null) builder.setMessage(msg)
            builder.setPositiveButton(fragment.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }

    /** Compares two values, null first. */
    @JvmStatic
    fun <T : Comparable<*>> k(a: T?, b: T?): Int = compareValues(a, b)

    /** Hides the soft keyboard of the fragment's view. */
    @JvmStatic
    fun y(fragment: Fragment) {
        val view = fragment.view ?: return
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
