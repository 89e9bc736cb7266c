/*
 * Session settings screen with a single switch. The preference key "ttsSession" maps to the stored
 * key "audioTtsSession" in the encrypted "appPrefs" preferences.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.material.x
import androidx.core.content.edit
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable

class SessionSettingsFragment : BaseSettingsFragment() {

    override fun getPreferenceXml() = R.xml.prefs_session

    override fun shouldSyncOnChange() = false

    override fun refreshPreferenceSummaries() {
        findPreference<SwitchPreferenceCompat>("ttsSession")?.run {
            // The switch defaults to on when nothing has been saved.
            isChecked = prefs.getEncryptedPreferences("appPrefs").getBoolean("audioTtsSession", true)

            onPreferenceChangeListener = SessionTtsListener(this@SessionSettingsFragment)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        // Other keys are ignored. The value is cast to Boolean to match the switch.
        when (key) {
            "ttsSession" -> {
                prefs.getEncryptedPreferences("appPrefs").edit {
                    putBoolean("audioTtsSession", value as Boolean)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        x.E("session-settings", null)
    }

    companion object
}
