package life.ongo.android.app.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1, the start: the launcher waits for the start-up login, then opens onboarding when no one
 * is stored and the main screen's home for a stored user; a link opens the tab it names.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    /** The credentials a past login stored, and the start-up login again with them. */
    private fun storedUser() {
        harness.storedUser("ben@example.com", "ben-password-1")
    }

    /** Launches the launcher and follows it to the activity it opens in its place. */
    private fun launch(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        harness.await { main.isFinishing }
        val next = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun loggedOutTheLauncherOpensTheOnboardingLanding() {
        assertEquals(OGAuthState.LOGGED_OUT, AuthUtil.authState.value)
        val activity = launch()
        assertTrue(activity is OnboardingActivity)
        val host = (activity as OnboardingActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.onboardingLandingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aStoredUserReachesHome() {
        storedUser()
        val activity = launch()
        assertTrue(activity is OGActivity)
        assertEquals(R.id.homeFragment, (activity as OGActivity).navController.currentDestination?.id)
        // Back at home leaves the app.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkToTheLibraryOpensItsTab() {
        storedUser()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("example://library"))
        val activity = Robolectric.buildActivity(OGActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.libraryFragment, activity.navController.currentDestination?.id)
    }
}
