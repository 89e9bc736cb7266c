/*
 * Builds the navigation actions that lead out of the settings hub, one factory function per
 * destination screen. Each function wraps only an action id from the navigation graph in an
 * ActionOnlyNavDirections, so navigating with it sends an empty argument bundle. The constructor
 * is private, so callers use the companion's functions and pass the result to
 * NavController.navigate.
 */
package life.ongo.android.app.fragments.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The settings hub's actions; none of them carries arguments.
 */
class OGSettingsFragmentDirections private constructor() {
    /**
     * Each action id must belong to the settings destination in the navigation graph. If
     * NavController.navigate is called from a destination where the id can't be resolved, it
     * throws.
     */
    companion object {
        /**
         * Every call returns a new ActionOnlyNavDirections. Two of them with the same action id
         * compare equal, so callers can compare the results.
         */
        fun actionSettingsFragmentToProfileSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_profileSettingsFragment)

        fun actionSettingsFragmentToUnitSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_unitSettingsFragment)

        fun actionSettingsFragmentToSubscriptionSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_subscriptionSettingsFragment)

        fun actionSettingsFragmentToNotificationSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment)

        fun actionSettingsFragmentToDownloadSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_downloadSettingsFragment)

        fun actionSettingsFragmentToCommunitySelectorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_communitySelectorFragment)

        fun actionSettingsFragmentToActivitySharingSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_activitySharingSettingsFragment)

        fun actionSettingsFragmentToChangePasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_changePasswordFragment)

        fun actionSettingsFragmentToCreatePasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_createPasswordFragment)

        fun actionSettingsFragmentToDataUsageSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_dataUsageSettingsFragment)

        fun actionSettingsFragmentToRunTrackerSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_runTrackerSettingsFragment)

        fun actionSettingsFragmentToSessionSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_sessionSettingsFragment)

        fun actionSettingsFragmentToDeveloperSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_developerSettingsFragment)

        fun actionSettingsFragmentToPreviewTracks(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_previewTracks)
    }
}
