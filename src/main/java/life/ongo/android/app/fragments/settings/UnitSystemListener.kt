/*
 * Sends each change to the unit system preference to the unit settings fragment as "unitSystem"
 * and returns true to accept it.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class UnitSystemListener(val fragment: UnitSettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        fragment.onPreferenceValueChanged(newValue as Serializable, "unitSystem")
        return true
    }
}
