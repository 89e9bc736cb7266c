/*
 * Passes each start, pause and resume preference change to the run tracker settings fragment as
 * "startPauseResume", and returns true so the change is accepted.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class RunTrackerStartPauseResumeListener(val fragment: RunTrackerSettingsFragment) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        fragment.onPreferenceValueChanged(newValue as Serializable, "startPauseResume")
        return true
    }
}
