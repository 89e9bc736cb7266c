package life.ongo.android.app.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.CommunityPrefs
import ui.binding.SessionStrengthBinding

/**
 * Jobs 16 to 21, the session player and what follows it, each from the entry the app itself
 * uses: the session preview's Start and "Mark as completed", which start SessionActivity for a
 * result, and the screens' own buttons from there.
 */
@RunWith(RobolectricTestRunner::class)
class SessionActivityTest {
    private val harness = StandInHarness()
    private val component get() = OGApplication.appComponent as AppComponent

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    private fun signIn(email: String, password: String) {
        CommunityPrefs().saveCredentials(email, password, null, "")
        AuthUtil.requestUser(true)
        harness.await { AuthUtil.authState.value == OGAuthState.LOGGED_IN }
    }

    /** The main screen on the preview of the session, opened by its link. */
    private fun preview(sessionId: String): OGActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://present-session/$sessionId"))
        val activity = Robolectric.buildActivity(OGActivity::class.java, link).setup().get()
        harness.await { (previewOf(activity)?.binding?.startButton?.hasOnClickListeners() == true) }
        return activity
    }

    private fun previewOf(activity: OGActivity): SessionPreviewFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? SessionPreviewFragment

    /** Starts the activity the preview started for a result, as Android does. */
    private fun follow(activity: Activity): Pair<Intent, SessionActivity> {
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SessionActivity::class.java.name, started.component?.className)
        val session = Robolectric.buildActivity(SessionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return started to session
    }

    private fun current(activity: SessionActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.sessionNavGraphContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The player, once its pages are there. */
    private fun player(activity: SessionActivity): SessionFragment {
        harness.await { (current(activity) as? SessionFragment)?.viewAdapter?.itemCount ?: 0 > 0 }
        return current(activity) as SessionFragment
    }

    private inline fun <reified T : Fragment> page(player: SessionFragment, index: Int): T {
        player.viewPager.setCurrentItem(index, false)
        harness.await { player.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return player.childFragmentManager.fragments.first { it is T && it.isResumed } as T
    }

    @Test
    fun startPlaysTheSessionWithItsLogsAndAnswerToItsCompletion() {
        signIn("ben@example.com", "ben-password-1")
        val main = preview("s00000000000000000000001")
        previewOf(main)!!.binding.startButton.performClick()
        val (intent, activity) = follow(main)
        assertFalse(intent.getBooleanExtra("isMarkAsCompleted", true))
        val player = player(activity)
        assertEquals(6, player.viewAdapter.itemCount)

        // The pages fill the screen below the header, and the strength page has room for its
        // fields: reps and weight are typed, then logged.
        val pages = player.viewPager.parent as android.view.View
        assertEquals(pages.height - pages.paddingBottom, player.viewPager.bottom)
        val strength = page<StrengthElementFragment>(player, 1)
        val binding = strength.getBinding() as SessionStrengthBinding
        assertTrue(binding.sessionStrengthRepsEditText.height > 0 && binding.logButton.height > 0)
        binding.sessionStrengthRepsEditText.requestFocus()
        binding.sessionStrengthRepsEditText.setText("12")
        binding.sessionStrengthWeightEditText.requestFocus()
        binding.sessionStrengthWeightEditText.setText("20")
        binding.sessionStrengthWeightEditText.clearFocus()
        binding.logButton.performClick()
        harness.await { player.viewPager.currentItem == 2 }
        val logs = player.sessionManager.activityLogs
        assertEquals(listOf("repetitions" to 12.0, "rpe" to 7.0, "weight" to 20.0), logs.map { it.type to it.value })

        // The question's No and Yes; Yes is stored as the track's variable.
        val question = page<YesNoElementFragment>(player, 4)
        val buttons = question.requireView()
        assertEquals("No", buttons.findViewById<android.widget.Button>(R.id.sessionYesNoElementNoButton)!!.text.toString())
        buttons.findViewById<android.widget.Button>(R.id.sessionYesNoElementYesButton)!!.performClick()
        val variables = component.trackVariableRepositoryProvider.get()
        harness.await {
            runBlocking {
                val variable = variables.withNameAndTrack("feels_ready", "k00000000000000000000001")
                variables.instanceForVariable(variable?.objectId)?.booleanValue == true
            }
        }

        // The last page completes the session; its progress is gone, so the next play starts anew.
        harness.await { current(activity)?.javaClass?.simpleName == "SessionCompleteV2Fragment" }
        val progress = runBlocking {
            component.sessionDataRepositoryProvider.get().getSessionProgressWithElements("u00000000000000000000002", "s00000000000000000000001")
        }
        assertEquals(0, progress!!.size)
    }
}
