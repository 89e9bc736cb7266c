/*
 * Shared base for preference screens, where each subclass supplies the XML resource, the summary
 * refresh, the value handling and whether a change starts a sync. onCreatePreferences resolves the
 * sync manager from the application container, inflates the XML and then refreshes summaries.
 * onPreferenceChange forwards each non-null value to the subclass, refreshes summaries again and,
 * if the subclass asks for it, starts a background sync.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.OGSyncManager
import prefs.CommunityPrefs
import app.factory.AppComponent
import java.io.Serializable

abstract class BaseSettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    val prefs = CommunityPrefs()
    lateinit var syncManager: OGSyncManager

    abstract fun getPreferenceXml(): Int
    abstract fun shouldSyncOnChange(): Boolean

    abstract fun refreshPreferenceSummaries()
    abstract fun onPreferenceValueChanged(value: Serializable, key: String)

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // syncManager is lateinit and is assigned only here, so this must run before
        // onPreferenceChange can launch a sync.
        syncManager = (OGApplication.container as AppComponent).syncManagerProvider.get()

        setPreferencesFromResource(getPreferenceXml(), rootKey)
        // Summaries are refreshed only after inflation, because findPreference in the subclasses
        // finds nothing until the XML has been set.
        refreshPreferenceSummaries()
    }

    final override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // A null value rejects the change, and returning false tells the preference framework not
        // to keep the new value.
        if (value == null) return false

        val (key, data) = preference.key to value as Serializable

        onPreferenceValueChanged(data, key)

        refreshPreferenceSummaries()

        if (shouldSyncOnChange()) {
            // The sync runs on Dispatchers.Default inside the fragment's lifecycle scope, so it is
            // cancelled together with that scope.
            lifecycleScope.launch(Dispatchers.Default) {
                syncManager.onPreferenceChangeAsync(requireContext())
            }
        }

        return true
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and navigation visibility change only when the host is an OGActivity; any other
        // host is left as it is.
        val activity = activity as? OGActivity ?: return

        activity.setToolbarLogoVisible(false)
        activity.setBottomNavigationVisible(true)
        activity.setToolbarContainerVisible(true)
    }
}
