package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class SessionTtsListener(val fragment: SessionSettingsFragment) : Preference.d_2 {
    /**
     * Forwards the new value under the key "ttsSession" and always returns true.
     */
    override fun E(preference: Preference, newValue: Serializable): Boolean {
        fragment.onPreferenceValueChanged(newValue, "ttsSession")
        return true
    }
}
