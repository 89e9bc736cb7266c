/*
 * Forwards every audio cue interval change to the settings fragment under the key
 * "audioCueInterval", then returns true so the preference keeps the new value.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class RunTrackerAudioCueIntervalListener(val fragment: RunTrackerSettingsFragment) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        fragment.onPreferenceValueChanged(newValue as Serializable, "audioCueInterval")
        return true
    }
}
