package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class RunTrackerStartPauseResumeListener(val fragment: RunTrackerSettingsFragment) :
    Preference.d_2 {
    /**
     * Forwards the new value under the key "startPauseResume" and always returns true.
     */
    override fun E(preference: Preference, newValue: Serializable): Boolean {
        fragment.onPreferenceValueChanged(newValue, "startPauseResume")
        return true
    }
}
