/*
 * Run-tracker audio settings: a switch for start, pause and resume announcements, and a list that
 * sets the audio cue interval to off, half a distance unit or one full unit. The values are kept
 * in the encrypted "appPrefs" preferences. refreshPreferenceSummaries loads them into the widgets
 * and their labels and attaches the listener classes. onPreferenceValueChanged writes the values
 * back and tells them apart by their type rather than by key.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.material.x
import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.utils.UnitSystemUtil
import java.io.Serializable

class RunTrackerSettingsFragment : BaseSettingsFragment() {

    override fun getPreferenceXml() = R.xml.prefs_run_tracker

    /**
     * Changes on this screen never start a sync from the base class.
     */
    override fun shouldSyncOnChange() = false

    override fun refreshPreferenceSummaries() {
        // The imperial system uses the mile label; every other system uses the kilometre label.
        val unitShort = getString(when (UnitSystemUtil.currentSystem) {
            UnitMeasurementSystem.Imperial -> R.string.settings_run_tracker_mi
            else -> R.string.settings_run_tracker_km
        })
        val intervalOff = getString(R.string.settings_run_tracker_cue_interval_off)
        val intervalHalf = getString(R.string.settings_run_tracker_cue_interval_half, unitShort)
        val intervalFull = getString(R.string.settings_run_tracker_cue_interval_full, unitShort)

        // The stored interval defaults to 1, one full unit. The float is widened to double, and
        // 0.5 and 1 convert exactly. Any other stored value, for example 0, shows as off.
        val interval = prefs.getEncryptedPreferences("appPrefs").getFloat("audioCueInterval", 1f).toDouble()
        val intervalSummary = when (interval) {
            0.5 -> intervalHalf
            1.0 -> intervalFull
            else -> intervalOff
        }

        // startPauseResume
        findPreference<SwitchPreferenceCompat>("startPauseResume")?.run {
            isChecked = prefs.getEncryptedPreferences("appPrefs").getBoolean("audioTtsStartPauseResume", true)

            onPreferenceChangeListener = RunTrackerStartPauseResumeListener(this@RunTrackerSettingsFragment)
        }

        // audioCueInterval
        findPreference<ListPreference>("audioCueInterval")?.run {
            // entryValues pair with entries by index: "0" is off, "0.5" is half and "1" is full.
            // onPreferenceValueChanged parses these same strings.
            entries = arrayOf(intervalOff, intervalHalf, intervalFull)
            entryValues = arrayOf("0", "0.5", "1")

            summary = intervalSummary

            onPreferenceChangeListener = RunTrackerAudioCueIntervalListener(this@RunTrackerSettingsFragment)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        when (value) {
            is Boolean -> {
                prefs.getEncryptedPreferences("appPrefs").edit {
                    putBoolean("audioTtsStartPauseResume", value)
                }
            }
            is String -> {
                // For List preferences

                // Get formatted strings
                val unitShort = getString(when (UnitSystemUtil.currentSystem) {
                    UnitMeasurementSystem.Imperial -> R.string.settings_run_tracker_mi
                    else -> R.string.settings_run_tracker_km
                })

                val intervalOff = getString(R.string.settings_run_tracker_cue_interval_off)
                val intervalHalf = getString(R.string.settings_run_tracker_cue_interval_half, unitShort)
                val intervalFull = getString(R.string.settings_run_tracker_cue_interval_full, unitShort)


                // Set summaries
                val summary = when (value) {
                    "0.5" -> intervalHalf
                    "1" -> intervalFull
                    else -> intervalOff
                }

                findPreference<Preference>("audioCueInterval")?.summary = summary

                // Save option
                val parsedValue = when (value) {
                    "0.5" -> 0.5f
                    "1" -> 1f
                    else -> 0f
                }

                prefs.getEncryptedPreferences("appPrefs").edit {
                    putFloat("audioCueInterval", parsedValue)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        x.E("run-tracker-settings", null)
    }

    companion object
}
