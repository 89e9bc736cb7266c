package androidx.compose.animation.core

import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The app's lifecycle and comparison helpers, kept under the name the code calls them by.
 */
object r_2 {
    /** The coroutine scope of the owner's lifecycle. */
    @JvmStatic
    fun t(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Compares two values, null first. */
    @JvmStatic
    fun <T : Comparable<*>> k(a: T?, b: T?): Int = compareValues(a, b)

    /** Opens the url in a Custom Tab; without a url nothing opens. */
    @JvmStatic
    fun G(fragment: Fragment, url: String?) {
        if (url.isNullOrBlank()) return
        CustomTabsIntent.Builder().build().launchUrl(fragment.requireContext(), Uri.parse(url))
    }

    /** Hides the soft keyboard of the fragment's view. */
    @JvmStatic
    fun y(fragment: Fragment) {
        val view = fragment.view ?: return
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
