/*
 * Handles a tap on a settings row by mapping the row key to a label, passing that label to x.D,
 * and then handing the fragment-derived value and the row's NavDirections to r0_2.j. All three
 * constructor values are cast on each click, so a wrong type fails at click time rather than at
 * construction.
 */
package app.callbacks

import androidx.navigation.NavDirections
import androidx.preference.Preference
import life.ongo.android.app.fragments.settings.OGSettingsFragment

/**
 * A settings row: target is the settings fragment, payload the row's key and extra the
 * directions it opens.
 */
class SettingsNavigator(val target: Any, val payload: Any, val extra: Any) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as OGSettingsFragment
        val key = payload as String
        val action = extra as NavDirections

        // For example, the key "units" yields "settings-select-units". An unknown key yields null,
        // which skips only the label call.
        val analyticsLabel: String? = when (key) {
            "profile" -> "settings-select-editUserProfile"
            "units" -> "settings-select-units"
            "run_tracker" -> "settings-select-runTrackerSettings"
            "activity_sharing" -> "settings-select-activitySharing"
            "notifications" -> "settings-select-notifications"
            "downloads" -> "settings-select-downloads"
            "subscription" -> "settings-select-subscription"
            "switch_community" -> "settings-select-notifications"
            "session" -> "settings-select-session"
            "data_usage" -> "settings-select-dataUsage"
            "change_password" -> "settings-select-changePassword"
            "create_password" -> "settings-select-createPassword"
            else -> null
        }
        if (analyticsLabel != null)
            androidx.compose.material.x.D(analyticsLabel, null)
        // This call runs for every key, including keys that have no label.
        androidx.compose.material.r0_2.j(androidx.compose.animation.core.m_2.C(fragment), action)
        // Returning true marks the click as consumed.
        return true
    }
}
