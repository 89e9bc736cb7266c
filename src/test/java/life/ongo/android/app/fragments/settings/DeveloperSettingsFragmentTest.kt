/*
 * Walks OGActivity's developer settings the way a user reaches them: Profile tab, the settings
 * menu item, then the "dev" entry. From there it clicks each tool in turn. For tools that
 * navigate, the test checks the NavController's back stack and pops back to
 * developerSettingsFragment, so every click starts from the same screen. For tools that start
 * activities, it reads Robolectric's queue of started activities and hands link intents back to
 * the activity through the controller. The controller comes from harness.follow applied to a
 * MainActivity started after a stored sign-in.
 */
package life.ongo.android.app.fragments.settings

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.activities.SessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 48: the developer tools, reached from the profile's settings, open every screen they list
 * and start the debug session.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsFragmentTest {
    private val harness = StandInHarness()
    /**
     * The controller is typed as Activity, and the activity getter casts it to OGActivity on every
     * access, so the followed activity must be an OGActivity whenever a test reads it.
     */
    private lateinit var launched: ActivityController<Activity>
    private val activity get() = launched.get() as OGActivity

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
        harness.storedUser("ada@example.com", "ada-password-1")
        // follow receives the already set-up MainActivity controller and returns the controller
        // every later step reads from.
        launched = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    @After
    fun stop() = harness.stop()

    private fun click(key: String) {
        // Looks up the preference in whichever fragment is primary inside the nav host, so it
        // works only while a PreferenceFragmentCompat is on top. The !! throws on an unknown key.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()
        harness.await { true }
    }

    @Test
    fun everyToolOpensWhatItNames() {
        activity.bottomNavigationView.findViewById<View>(R.id.profileFragment)!!.performClick()
        harness.await { activity.navController.currentDestination?.id == R.id.profileFragment }
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        harness.await { activity.navController.currentDestination?.id == R.id.settingsFragment }
        click("dev")
        harness.await { activity.navController.currentDestination?.id == R.id.developerSettingsFragment }

        // Two keys, newsfeed-story and question, expect the same communityEntityFragment. mapOf
        // keeps insertion order, so the tools are clicked in the order listed.
        val screens = mapOf(
            "library" to R.id.libraryFragment,
            "newsfeed-story" to R.id.communityEntityFragment,
            "paywall" to R.id.paymentFragment,
            "program" to R.id.dordaToFragment,
            "question" to R.id.communityEntityFragment,
            "settings" to R.id.settingsFragment,
            "session" to R.id.sessionPreviewFragment,
            "profile" to R.id.profileFragment,
            "community" to R.id.communityFragment
        )
        screens.forEach { (key, screen) ->
            click(key)
            // The screen itself, under the tip that the community shows the first time.
            val nav = activity.navController
            // When the top destination is a dialog, the screen under it is read from the previous
            // back stack entry. Otherwise the current entry is the screen.
            val shown = if (nav.currentDestination is DialogFragmentNavigator.Destination) nav.previousBackStackEntry else nav.currentBackStackEntry
            // The key is used as the assertion message, so a failure names the tool that opened
            // the wrong screen.
            assertEquals(key, screen, shown?.destination?.id)
            // With inclusive false, developerSettingsFragment stays on top, which is the state the
            // next click() needs.
            activity.navController.popBackStack(R.id.developerSettingsFragment, false)
            harness.await { true }
        }

        // These are started as activities: OGActivity handles its own two links as new intents.
        val started = mapOf(
            "gps" to (RunTrackerActivity::class.java.name to null),
            "intercom" to (OGActivity::class.java.name to Uri.parse("example://intercom")),
            "macro-calc" to (OGActivity::class.java.name to Uri.parse("example://macro-calc"))
        )
        started.forEach { (key, expected) ->
            click(key)
            // nextStartedActivity removes the intent from Robolectric's queue, so each click must
            // have started exactly one activity for the next key to see its own intent.
            val intent = shadowOf(activity).nextStartedActivity
            // Class name and data are compared as one Pair; for gps the expected data is null.
            assertEquals(key, expected, intent.component?.className to intent.data)
            // Passing the intent to the controller runs the activity's new-intent handling. The
            // gps intent has no data and is not passed back.
            if (intent.data != null) launched.newIntent(intent)
            harness.await { true }
        }

        click("debug_session")
        val session = shadowOf(activity).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, session.component?.className)
        // The id is read with getStringExtra, so it must have been put as a String.
        assertEquals("994", session.getStringExtra("sessionId"))
    }
}
