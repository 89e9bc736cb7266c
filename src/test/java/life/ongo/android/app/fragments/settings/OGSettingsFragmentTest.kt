package life.ongo.android.app.fragments.settings

import android.view.View
import androidx.preference.Preference
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 47, the track preview: the settings offer it to staff and not to a plain user, and a session
 * of a previewed program plays in expert mode.
 */
@RunWith(RobolectricTestRunner::class)
class OGSettingsFragmentTest {
    private val harness = StandInHarness()
    private lateinit var activity: OGActivity

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    /** The "Preview tracks" entry of the settings. */
    private fun previewTracks() =
        harness.shown<OGSettingsFragment>(activity).findPreference<Preference>("preview_tracks")!!

    @Test
    fun aPlainUserIsNotOfferedTheTrackPreview() {
        activity = harness.mainScreen("finn@example.com", "finn-password-1").get()
        activity.bottomNavigationView.findViewById<View>(R.id.profileFragment)!!.performClick()
        harness.await { activity.navController.currentDestination?.id == R.id.profileFragment }
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        assertFalse(previewTracks().isShown)
    }

    /** On a screen tall enough to lay out the program's sessions. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun staffOpenTheTrackPreviewAndStartASessionOfIt() {
        // The app's link to its settings.
        activity = harness.mainScreen("ada@example.com", "ada-password-1", "example://settings").get()
        previewTracks().performClick()
        harness.await { activity.navController.currentDestination?.id == R.id.previewTracksFragment }
        harness.tapText(activity.window.decorView, "Foundations of Strength")
        harness.await { activity.navController.currentDestination?.id == R.id.dordaToFragment }
        harness.tapText(activity.window.decorView, "Full Body Strength")
        val preview = harness.shown<SessionPreviewFragment>(activity)
        harness.await { preview.binding.startButton.hasOnClickListeners() }
        preview.binding.startButton.performClick()

        assertEquals(6, harness.startedPlayer(activity).viewAdapter.itemCount)
    }
}
