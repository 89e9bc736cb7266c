/*
 * Handles a preference click by casting fragment and result, making one call with a fixed key, and
 * showing result as a long toast on the fragment's context.
 */
package app.settings.actions

import android.widget.Toast
import androidx.compose.material.x
import androidx.preference.Preference
import life.ongo.android.app.fragments.settings.OGSettingsFragment

/**
 * The version row of the settings: a click shows result, the version text.
 */
class SettingsClickHandler(val fragment: Any, val result: Any, val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment as OGSettingsFragment
        result as String
        x.D("settings-select-versionInfo", null)

        Toast.makeText(
            fragment.context,
            result,
            Toast.LENGTH_LONG
        ).show()

        // Returning true tells the preference framework that the click was handled.
        return true
    }
}
