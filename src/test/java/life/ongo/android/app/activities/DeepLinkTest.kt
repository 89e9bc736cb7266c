package life.ongo.android.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.DialogFragmentNavigator
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.fragments.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 50: a link that the app is sent opens what its host names, under each scheme that the app
 * takes, with the link's id handed to the screen as the argument that it reads.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
        harness.storedUser("ben@example.com", "ben-password-1")
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun everyHostOpensUnderEveryScheme() {
        // Link, the screen it opens and the argument that takes the link's id.
        val screens = listOf(
            Triple("library", R.id.libraryFragment, null),
            Triple("program/6b000000-0000-0001-0000-000000000000", R.id.dordaToFragment, "trackId"),
            Triple("present-session/73000000-0000-0001-0000-000000000000", R.id.sessionPreviewFragment, "sessionId"),
            Triple("paywall", R.id.paymentFragment, null),
            Triple("community", R.id.communityFragment, null),
            Triple("newsfeed-story/6f000000-0000-0001-0000-000000000000", R.id.communityPostFragment, "entityId"),
            Triple("question/71000000-0000-0001-0000-000000000000", R.id.communityQuestionFragment, "entityId"),
            Triple("user-profile/75000000-0000-0001-0000-000000000000", R.id.profileFragment, ProfileFragment.ARG_USER_ID),
            Triple("settings", R.id.settingsFragment, null),
            Triple("settings/notifications", R.id.notificationSettingsFragment, null),
            Triple("preview/tracks", R.id.previewTracksFragment, null),
            Triple("create-password", R.id.createPasswordFragment, null)
        )
        // Links that open an activity: the run tracker, and OGActivity's own two as its new intent.
        val started = mapOf(
            "gps-tracker?duration=20" to RunTrackerActivity::class.java.name,
            "intercom" to OGActivity::class.java.name,
            "macro-calc" to OGActivity::class.java.name
        )
        for (scheme in listOf("example", "exampleapp", "sampleapp", "ongo")) {
            screens.forEach { (link, screen, argument) ->
                val uri = "$scheme://$link"
                val controller = Robolectric.buildActivity(OGActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup()
                shadowOf(Looper.getMainLooper()).idle()
                val nav = controller.get().navController
                // The screen itself, under the tip that the community shows the first time.
                val shown = if (nav.currentDestination is DialogFragmentNavigator.Destination) nav.previousBackStackEntry else nav.currentBackStackEntry
                assertEquals(uri, screen, shown?.destination?.id)
                if (argument != null) assertEquals(uri, link.substringAfter('/'), shown?.arguments?.getString(argument))
                controller.pause().stop().destroy()
            }
            started.forEach { (link, activity) ->
                val uri = "$scheme://$link"
                val controller = Robolectric.buildActivity(OGActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup()
                shadowOf(Looper.getMainLooper()).idle()
                val intent = shadowOf(controller.get()).nextStartedActivity
                assertEquals(uri, activity to link.substringBefore('?'), intent?.component?.className to (intent.data?.host ?: "gps-tracker"))
                controller.pause().stop().destroy()
            }
        }
    }
}
