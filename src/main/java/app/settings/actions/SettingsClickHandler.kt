package app.settings.actions

import android.widget.Toast
import androidx.compose.material.x
import androidx.preference.Preference
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import listeners.ListenerDispatcher

/**
 * kind selects the dispatched call: 0 calls onPrepared, any other value calls onReleased. The
 * casts throw ClassCastException if the listener is not a SettingsView.
 */
class SettingsClickHandler(val fragment: Any, val result: Any, val kind: Int) : ListenerDispatcher.Event, Preference.OnPreferenceClickListener {
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> { listener as SettingsView
                listener.onPrepared()
            }
            else -> { listener as SettingsView
                listener.onReleased()
            }
        }
    }

    /**
     * Returning true marks the click as consumed.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment as OGSettingsFragment
        result as String
        x.D("settings-select-versionInfo", null)

        Toast.makeText(
            fragment.context,
            result,
            Toast.LENGTH_LONG
        ).show()

        return true
    }
}
