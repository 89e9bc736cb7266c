/*
 * Binds three notification switches to flags on the current user. On refresh, each switch is
 * checked from the user's stored value and the fragment registers itself as the switch's change
 * listener. On change, a Boolean value is written back to the user and logged as a settings event.
 * The base settings fragment receives the preference XML and the sync behaviour through the
 * overrides.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.material.x
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil

class NotificationSettingsFragment : BaseSettingsFragment() {

    companion object {
        /**
         * Each key must match a switch in prefs_notifications and a branch in both methods below.
         */
        private val preferenceKeys = listOf(
            "likes",
            "responses",
            "mutual_responses"
        )
    }

    override fun refreshPreferenceSummaries() {
        val user = OGUser.currentUser

        preferenceKeys.forEach { key ->
            findPreference<SwitchPreferenceCompat>(key)?.apply {
                onPreferenceChangeListener = this@NotificationSettingsFragment

                // A missing user or an unset flag leaves the switch on.
                isChecked = when (key) {
                    "likes" -> user?.prefNotificationCommunityLike
                    "responses" -> user?.prefNotificationCommunityResponse
                    "mutual_responses" -> user?.prefNotificationCommunityMutualResponse
                    else -> true
                } ?: true
            }
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, preferenceKey: String) {
        // Non-Boolean values and keys outside the three listed change nothing and log no event.
        if (value is Boolean) {
            val isValueTrue = value

            val user = AuthUtil.user

            when (preferenceKey) {
                "likes" -> user?.prefNotificationCommunityLike = isValueTrue
                "responses" -> user?.prefNotificationCommunityResponse = isValueTrue
                "mutual_responses" -> user?.prefNotificationCommunityMutualResponse = isValueTrue
            }

            val params = mapOf("value" to isValueTrue)

            when (preferenceKey) {
                "likes" -> x.D("settings-notifications-toggle-likes", params)
                "responses" -> x.D("settings-notifications-toggle-responses", params)
                "mutual_responses" -> x.D("settings-notifications-toggle-mutial-responses", params)
            }
        }
    }

    override fun getPreferenceXml(): Int {
        return R.xml.prefs_notifications
    }

    override fun shouldSyncOnChange(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()

        x.E("notification-settings", null)
    }
}
