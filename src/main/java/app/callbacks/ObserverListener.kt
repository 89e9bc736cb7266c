/*
 * Serves as one callback object for three fragments. As an Observer it either sets the sort label
 * of a CommunitySearchFragment (code 3) or shows or hides the status view of a
 * HomeNotificationsFragment (any other code). As a preference click listener it opens a deep-link
 * destination from an OGSettingsFragment, whatever the code. The held map must be the fragment
 * type that the chosen path casts to, or the cast throws ClassCastException when the callback
 * runs.
 */
package app.callbacks

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.preference.Preference
import app.ongo.client.android.R
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment

/**
 * Shared callback; [code] selects the behaviour of [onChanged].
 */
class ObserverListener(
    val map: Any,
    val code: Int
) : Observer<Any?>, Preference.OnPreferenceClickListener {
    override fun onChanged(o: Any?) {
        when (code) {
            3 -> {
                val fragment = map as CommunitySearchFragment
                // A null value, or any sort value other than 1, 2 or 3, returns early below and
                // leaves the label unchanged.
                val sort = o as Int?
                val string = if (sort == 1) {
                    R.string.community_search_sort_latest
                } else if (sort == 2) {
                    R.string.community_search_sort_popular
                } else {
                    if (sort != 3) return
                    R.string.community_search_sort_commented
                }
                fragment.binding.sortText.setText(string)
            }
            else -> {
                val fragment = map as HomeNotificationsFragment
                // This cast throws on null, so this path expects a non-null Boolean.
                val showBanner = o as Boolean
                val textView = fragment.statusTextView
                // When statusTextView is null, nothing happens.
                textView?.setVisibility(if (showBanner) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = map as OGSettingsFragment
        val controller: NavController = androidx.compose.animation.core.m_2.C(fragment)
        val uri = Uri.parse("exampleapp://preview/tracks")
        // Navigation is done by URI deep link rather than by destination id, and returning true
        // marks the click as handled.
        controller.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build())
        return true
    }
}
