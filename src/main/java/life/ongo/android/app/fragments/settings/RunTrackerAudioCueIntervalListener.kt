package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class RunTrackerAudioCueIntervalListener(val fragment: RunTrackerSettingsFragment) :
    Preference.d_2 {
    /**
     * Forwards the new value under the key "audioCueInterval" and always returns true.
     */
    override fun E(preference: Preference, newValue: Serializable): Boolean {
        fragment.onPreferenceValueChanged(newValue, "audioCueInterval")
        return true
    }
}
