/*
 * Developer-only settings screen whose entries open internal screens, show test messages, prompt
 * for a review, open a fixed session or crash the app. refreshPreferenceSummaries first pulls the
 * sync, download and review dependencies from the app component, then attaches one click listener
 * per preference key. Keys missing from the XML are skipped by the null-safe lookups. The
 * SCREEN_KEYS list turns further entries into deep-link navigations.
 */
package life.ongo.android.app.fragments.settings

import android.net.Uri
import androidx.compose.animation.core.q0
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.factory.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.RouteableActivity
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.managers.ReviewManager
import life.ongo.android.app.navigation.AppDestination
import java.io.Serializable

class DeveloperSettingsFragment : BaseSettingsFragment() {

    /**
     * Filled in refreshPreferenceSummaries before any listener is attached, so the click handlers
     * always see it initialized.
     */
    lateinit var manager: ReviewManager
    lateinit var downloadManager: DownloadDataSource

    override fun getPreferenceXml(): Int = R.xml.prefs_dev

    override fun shouldSyncOnChange(): Boolean = false

    override fun onPreferenceValueChanged(value: Serializable, key: String) {}

    override fun refreshPreferenceSummaries() {
        val appComponent = OGApplication.appComponent as AppComponent

        // syncManager is declared by the base class, and it is reassigned on every refresh.
        syncManager = appComponent.syncManagerProvider.get()
        downloadManager = appComponent.downloadManagerProvider.get()
        // The review manager comes from clockProvider, whose provided type must be a ReviewManager
        // for this assignment to compile.
        manager = appComponent.clockProvider.get()

        findPreference<Preference>("payment_screen")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_settings_to_membership)
            // Returning true marks the click as handled, so the preference performs no default
            // action.
            true
        }

        // requireActivity throws if the fragment is detached. A host that is not an OGActivity
        // makes the safe cast null, and then nothing happens. The action navigates by deep link to
        // the notification settings.
        findPreference<Preference>("test_snackbar_1")?.setOnPreferenceClickListener {
            (requireActivity() as? OGActivity)?.q0(
                R.id.ogActivityTop,
                "Test 1 message",
                backgroundType = SnackbarIcon.SUCCESS,
                actionText = "Do it",
                onActionClicked = { findNavController().navigate(Uri.parse("example://settings/notifications")) }
            )
            true
        }

        findPreference<Preference>("test_snackbar_2")?.setOnPreferenceClickListener {
            (requireActivity() as? OGActivity)?.q0(
                R.id.ogActivityTop,
                "Test 2 message",
                backgroundType = SnackbarIcon.SUBSCRIPTION,
                actionText = "Do it",
                onActionClicked = { findNavController().navigate(Uri.parse("example://paywall")) }
            )
            true
        }

        findPreference<Preference>("test_snackbar_3")?.setOnPreferenceClickListener {
            (requireActivity() as? OGActivity)?.q0(
                R.id.ogActivityTop,
                "Test 3 message",
                backgroundType = SnackbarIcon.WARNING,
                actionText = "Do it",
                onActionClicked = { findNavController().navigate(Uri.parse("example://settings/notifications")) }
            )
            true
        }

        findPreference<Preference>("review_prompt")?.setOnPreferenceClickListener {
            // Runs on the main dispatcher in the lifecycle scope, so it is cancelled if the
            // fragment's lifecycle ends first; hosts other than RouteableActivity are skipped.
            lifecycleScope.launch(Dispatchers.Main) {
                (requireActivity() as? RouteableActivity)?.let { activity ->
                    manager.reviewApp(activity, true)
                }
            }
            true
        }

        findPreference<Preference>("system_maintenence")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_settings_to_system_maintenance)
            true
        }

        findPreference<Preference>("debug_session")?.setOnPreferenceClickListener {
            (requireActivity() as RouteableActivity).let {
                // Opens one hard-coded session, id "994" in group "438", and goes straight to the
                // post-session destination without the summary.
                it.launchSession(
                    sessionId = "994",
                    groupId = "438",
                    showSummary = false,
                    destination = AppDestination.SESSION_POST_SESSION
                )
            }
            true
        }

        findPreference<Preference>("force_crash")?.setOnPreferenceClickListener {
            // The exception leaves the click handler uncaught on the main thread, which ends the
            // app process.
            throw Exception("Test crash")
        }

        SCREEN_KEYS.forEach { key ->
            findPreference<Preference>(key)?.setOnPreferenceClickListener {
                findNavController().navigate(Uri.parse("example://$key"))
                true
            }
        }
    }

    companion object {
        private val SCREEN_KEYS = listOf(
            "gps",
            "library",
            "newsfeed-story",
            "paywall",
            "program",
            "question",
            "settings",
            "session",
            "profile",
            "community",
            "intercom",
            "macro-calc"
        )
    }
}
