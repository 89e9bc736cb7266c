package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class UnitSystemListener(val fragment: UnitSettingsFragment) : Preference.d_2 {
    /**
     * Forwards the new value under the key "unitSystem" and always returns true.
     */
    override fun E(preference: Preference, newValue: Serializable): Boolean {
        fragment.onPreferenceValueChanged(newValue, "unitSystem")
        return true
    }
}
