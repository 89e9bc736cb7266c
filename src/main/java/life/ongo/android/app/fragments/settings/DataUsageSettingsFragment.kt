/*
 * Settings screen with a switch that controls video auto-play. The state is stored under
 * "autoPlayVideos" in the "community" preferences rather than under the switch's own key, and each
 * change is written back and passed to x.D.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.material.x
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import prefs.CommunityPrefs
import java.io.Serializable

class DataUsageSettingsFragment : BaseSettingsFragment() {

    override fun getPreferenceXml(): Int = R.xml.prefs_data_usage

    override fun shouldSyncOnChange(): Boolean = false

    override fun refreshPreferenceSummaries() {
        findPreference<SwitchPreferenceCompat>(KEY_AUTO_PLAY)?.let {
            val prefs = CommunityPrefs.getPreferences("community")
            // An unset value counts as on, so the switch starts checked until the user turns it
            // off.
            val autoPlayPref = prefs.getBoolean("autoPlayVideos", true)
            it.isChecked = autoPlayPref
            it.onPreferenceChangeListener = DataUsageAutoPlayListener(this)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        if (key == KEY_AUTO_PLAY) {
            // Non-Boolean values are ignored, and neither storage nor x.D is touched.
            val autoPlay = (value as? Boolean) ?: return
            CommunityPrefs.getPreferences("community").edit().apply {
                putBoolean("autoPlayVideos", autoPlay)
                // apply() updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                apply()
            }

            x.D("settings-data-usage-toggle-autoplay-videos", mapOf("value" to autoPlay))
        }
    }

    override fun onResume() {
        super.onResume()

        x.E("data-usage-settings", null)
    }

    companion object {
        private const val KEY_AUTO_PLAY = "autoPlay"
    }
}
