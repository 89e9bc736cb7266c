/*
 * Sends a changed preference value to the owning fragment under the fixed key "autoPlay" and
 * always accepts the change.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

class DataUsageAutoPlayListener(val fragment: DataUsageSettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any) =
        fragment.onPreferenceValueChanged(newValue as Serializable, "autoPlay").let { true }
}
