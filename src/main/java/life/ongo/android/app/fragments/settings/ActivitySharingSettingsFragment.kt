/*
 * Shows switches for what the user shares and keeps them in step with the user's share
 * preferences. refreshPreferenceSummaries sets each switch named in shareKeys from
 * OGUser.currentUser and registers the fragment as that switch's change listener.
 * onPreferenceValueChanged writes a toggled value onto AuthUtil.user and then passes a per-key
 * event id to x.D.
 */
package life.ongo.android.app.fragments.settings

import androidx.activity.s
import androidx.compose.material.x
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil
import java.io.Serializable

class ActivitySharingSettingsFragment : BaseSettingsFragment() {

    override fun getPreferenceXml(): Int = R.xml.prefs_activity_sharing

    override fun shouldSyncOnChange(): Boolean = true

    override fun refreshPreferenceSummaries() {
        val currentUser = OGUser.currentUser
        // If the XML has no switch for a key, findPreference returns null and that key is skipped.
        for (key in shareKeys) {
            findPreference<SwitchPreferenceCompat>(key)?.let {
                it.onPreferenceChangeListener = this
                val shared = when (key) {
                    "programSessionActivity" -> currentUser?.prefShareSessionActivity
                    "goal" -> currentUser?.prefShareGoal
                    "workoutActivity" -> currentUser?.prefShareWorkoutActivity
                    "communityStats" -> currentUser?.prefShareCommunityStats
                    "communityActivity" -> currentUser?.prefShareCommunityActivity
                    else -> true
                }
                // A missing user or an unset preference shows as on: with no current user, shared
                // is null and the switch is checked.
                it.isChecked = shared ?: true
            }
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        // A non-Boolean value ends the call here, so neither the user nor the event is touched.
        val enabled = value as? Boolean ?: return

        AuthUtil.user?.let { user ->
            when (key) {
                "goal" -> user.prefShareGoal = enabled
                "communityStats" -> user.prefShareCommunityStats = enabled
                "communityActivity" -> user.prefShareCommunityActivity = enabled
                "programSessionActivity" -> user.prefShareSessionActivity = enabled
                "workoutActivity" -> user.prefShareWorkoutActivity = enabled
            }
        }

        // An unknown key returns here, so only the five share keys reach the call below. This
        // holds even when AuthUtil.user was null and nothing was stored.
        val eventId = when (key) {
            "goal" -> "settings-activity-sharing-toggle-my-goal"
            "communityStats" -> "settings-activity-sharing-toggle-community-stats"
            "communityActivity" -> "settings-activity-sharing-toggle-community-activity"
            "workoutActivity" -> "settings-activity-sharing-toggle-workout-activity"
            "programSessionActivity" -> "settings-activity-sharing-toggle-session-activity"
            else -> return
        }

        x.D(eventId, s.m0("value" to enabled))
    }

    override fun onResume() {
        super.onResume()
        x.E("activity-sharing-settings", null)
    }

    companion object {
        /**
         * Each entry must match a preference key in prefs_activity_sharing and the when branches
         * above, or its switch is never set.
         */
        val shareKeys = listOf("goal", "communityStats", "communityActivity", "programSessionActivity", "workoutActivity")
    }
}
