/*
 * Unit system setting: the list reads and sets UnitSystemUtil.currentSystem through the enum
 * constant name, so the list's entry values must match the UnitMeasurementSystem names exactly.
 */
package life.ongo.android.app.fragments.settings

import androidx.activity.s
import androidx.compose.material.x
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.utils.UnitSystemUtil
import java.io.Serializable

class UnitSettingsFragment : BaseSettingsFragment() {

    override fun getPreferenceXml() = R.xml.prefs_units

    override fun shouldSyncOnChange() = false

    override fun refreshPreferenceSummaries() {
        val value = UnitSystemUtil.currentSystem.name

        findPreference<ListPreference>("unitSystem")?.run {
            // The enum name serves as both the summary and the selected value.
            summary = value
            this.value = value

            onPreferenceChangeListener = UnitSystemListener(this@UnitSettingsFragment)
        }

    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        // Values that are not strings are ignored.
        val stringValue = (value as? String) ?: return

        val preference = findPreference<Preference>("unitSystem")
        preference?.summary = stringValue

        // valueOf accepts only an exact constant name and throws IllegalArgumentException for any
        // other string.
        UnitSystemUtil.currentSystem = UnitMeasurementSystem.valueOf(stringValue)

        x.D("settings-units-change-system", s.m0(
                "value" to stringValue
        ))
    }

    override fun onResume() {
        super.onResume()

        x.E("unit-settings", null)
    }

    companion object
}
