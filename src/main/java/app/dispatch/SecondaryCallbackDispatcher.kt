/*
 * This second type-coded dispatcher feeds a paged home-notification list for type 2 as an observer
 * and toggles a loading state for any other code. As a preference click listener it ignores type
 * and treats target as the settings fragment.
 */
package app.dispatch

import android.view.View

import androidx.compose.material.x
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.preference.Preference

import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment

import notification.HomeNotification

// `type` selects which callback body onChanged runs for `target`
class SecondaryCallbackDispatcher(
    val target: Any?,
    val type: Int
) : Observer<Any?>,
    Preference.OnPreferenceClickListener {

    override fun onChanged(value: Any?) {
        when (type) {
            2 -> {
                // Home Notifications
                with(target as HomeNotificationsFragment) {
                    // A null list passes through unchanged to the adapter.
                    @Suppress("UNCHECKED_CAST")
                    notificationsAdapter.submitList(value as PagedList<HomeNotification>?)
                }
            }
            else ->
                // Program Preview
                with(target as DordaToFragment) {
                    // While loading, only the indicator is visible. Otherwise the list and start
                    // button are visible and the indicator is hidden. After this first cast, value
                    // is smart-cast to Boolean for the next two lines.
                    binding.dordaToLoadingIndicator.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                    binding.dordaToRecyclerView.visibility = if (value) View.GONE else View.VISIBLE
                    binding.dordaToStartButton.visibility = if (value) View.GONE else View.VISIBLE
                }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        with(target as OGSettingsFragment) {
            x.D("settings-select-termsOfUse", null)
            androidx.compose.animation.core.r_2.G(this, "https://terms.example/tos")
        }
        // Returning true reports the click as handled.
        return true
    }

}
