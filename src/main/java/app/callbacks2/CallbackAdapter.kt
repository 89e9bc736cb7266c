/*
 * Routes two unrelated callbacks through one object: as a lifecycle Observer it mirrors an emitted
 * Boolean into a library screen's pull-to-refresh indicator, and as a preference click listener it
 * shows a fixed feedback message from developer settings. The type that target must have is set by
 * which callback fires and, for onChanged, by kind.
 */
package app.callbacks2

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment

/**
 * Several single-method callbacks share one class; the type of target depends on which method is
 * invoked and, for onChanged(), on kind.
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Observer<Any?>, Preference.OnPreferenceClickListener {

    /**
     * Only kind 4 acts; every other kind ignores the value. For kind 4, target must be a
     * LibraryFragment and o a non-null Boolean, or the casts throw.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as LibraryFragment
                val refreshing = o as Boolean
                val layout: SwipeRefreshLayout = fragment.binding.refresh
                // true shows the spinner and false hides it, so the indicator follows the observed
                // state.
                layout.isRefreshing = refreshing
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment: Fragment = target as DeveloperSettingsFragment
        // as? yields null when the fragment has no activity or its activity is not an OGActivity;
        // then no message is shown.
        val activity = fragment.activity as? OGActivity
        if (activity != null) {
            androidx.compose.animation.core.m_2.q0(
                activity, R.id.ogActivityTop, "Thank you for your feedback!",
                false, null, null, null, false, null, 252
            )
        }
        // The click is reported as handled whether or not the message was shown.
        return true
    }
}
