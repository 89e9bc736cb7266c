/*
 * Shows each settings fragment in a bare AppCompatActivity and fires one preference's change
 * listener with a new value. It then reads the value back from where it is kept: the plain
 * "community" SharedPreferences, the encrypted "appPrefs" from CommunityPrefs, or
 * DurationFormatter's static unit system. Before each test, the endpoint is pointed at ApiStandIn
 * and the component is built.
 */
package life.ongo.android.app.fragments.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import apistandin.ApiStandIn
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.CommunityPrefs

/**
 * Changing a setting stores it where the rest of the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    @Before
    fun start() {
        // The endpoint goes into the plain "appPrefs" file, while the audio settings are read back
        // below from the encrypted store opened under that same name.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
    }

    @After
    fun stop() = standIn.stop()

    // Shows the settings screen and changes one of its preferences as the user would.
    private fun change(fragment: BaseSettingsFragment, key: String, value: Any) {
        // Each call builds a new activity, so every fragment is shown on its own.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val preference = fragment.findPreference<Preference>(key)!!
        // callChangeListener returns true when no listener is set or the listener accepts the
        // value. It does not save the value itself, so the stored values checked below come from
        // the fragment's own handling.
        assertEquals(true, preference.callChangeListener(value))
    }

    @Test
    fun togglesWriteTheirPreferences() {
        change(DataUsageSettingsFragment(), "autoPlay", false)
        // The store key differs from the preference key: autoPlay is read back as autoPlayVideos.
        // The default is true, so only a written false passes.
        assertEquals(false, app.getSharedPreferences("community", 0).getBoolean("autoPlayVideos", true))

        change(SessionSettingsFragment(), "ttsSession", false)
        change(RunTrackerSettingsFragment(), "startPauseResume", false)
        // The interval goes in as the string "0.5" and is read back as the float 0.5f. The default
        // of 1f means a missing value fails.
        change(RunTrackerSettingsFragment(), "audioCueInterval", "0.5")
        val encrypted = CommunityPrefs().getEncryptedPreferences("appPrefs")
        assertEquals(false, encrypted.getBoolean("audioTtsSession", true))
        assertEquals(false, encrypted.getBoolean("audioTtsStartPauseResume", true))
        assertEquals(0.5f, encrypted.getFloat("audioCueInterval", 1f))

        change(UnitSettingsFragment(), "unitSystem", "Imperial")
        // The string "Imperial" must end up as UnitMeasurementSystem.Imperial on the static field.
        assertEquals(UnitMeasurementSystem.Imperial, DurationFormatter.unitSystem)
    }
}
