package app.callbacks

import analytics.AnalyticsListener
import android.database.Cursor
import android.net.Uri
import android.view.View
import androidx.lifecycle.b0_2
import androidx.navigation.NavController
import androidx.preference.Preference
import app.ongo.client.android.R
import audio.AudioAttributes
import events.ListenerHolder
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment

/**
 * Shared callback; [code] selects the behaviour of [d] and [invoke].
 */
class ObserverListener(
    val map: Any,
    val code: Int
) : AppDatabase.Transaction, ListenerHolder.Listener, b0_2, Preference.OnPreferenceClickListener {
    override fun apply(o: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val metadata = map as MutableMap<Long, MutableSet<AppDatabase.MetadataEntry>>
        val c = o as Cursor
        while (c.moveToNext()) {
            val id = c.getLong(0)
            // A set is created the first time an event id appears. Columns are id, name and value
            // in that order.
            var entries = metadata[id]
            if (entries == null) {
                entries = HashSet()
                metadata[id] = entries
            }
            entries.add(AppDatabase.MetadataEntry(c.getString(1), c.getString(2)))
        }
        return null
    }

    override fun invoke(o: Any) {
        // Code 1 passes the stored audio attributes to the listener, and every other code reports
        // removed keys.
        when (code) {
            1 -> {
                val audioAttributes = map as AudioAttributes
                val listener = o as com.google.android.exoplayer2.x.c_2
                listener.onAudioAttributesChanged(audioAttributes)
            }
            else -> (o as AnalyticsListener).onKeysRemoved()
        }
    }

    override fun d(o: Any?) {
        when (code) {
            3 -> {
                val fragment = map as CommunitySearchFragment
                // Sort values 1, 2 and 3 select latest, popular and commented. A null or any other
                // value returns early and leaves the label unchanged.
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
                val showBanner = o as Boolean
                val textView = fragment.statusTextView
                // A null text view skips the update. Otherwise true shows the banner and false
                // removes it from layout.
                textView?.setVisibility(if (showBanner) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Navigates to the in-app deep link through the fragment's nav controller. Returning true
     * marks the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = map as OGSettingsFragment
        val controller: NavController = androidx.compose.animation.core.m_2.C(fragment)
        val uri = Uri.parse("exampleapp://preview/tracks")
        controller.o(androidx.navigation.m_2(null, null, uri))
        return true
    }
}
