/*
 * Sends every text-to-speech session preference change to the session settings fragment under
 * "ttsSession" and returns true so the preference stores it.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class SessionTtsListener(val fragment: SessionSettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        fragment.onPreferenceValueChanged(newValue as Serializable, "ttsSession")
        return true
    }
}
