package life.ongo.android.app.activities

import android.view.KeyEvent
import android.widget.TextView
import com.facebook.AccessToken
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 37: a user who still logs in with Facebook alone is asked by a snackbar to create a
 * password, and its "here" link opens the screen for it.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookMigrationTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
        AccessToken.setCurrentAccessToken(AccessToken("facebook-token-cleo", "app", "cleo", Date(System.currentTimeMillis() + 3_600_000)))
        AuthUtil.requestUser(true)
        harness.await { AuthUtil.authState.value == OGAuthState.LOGGED_IN }
    }

    @After
    fun stop() {
        AccessToken.setCurrentAccessToken(null)
        harness.stop()
    }

    @Test
    fun theSnackbarLinkOpensCreatePassword() {
        val activity = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup()).get() as OGActivity
        var text: TextView? = null
        harness.await {
            text = activity.findViewById(com.google.android.material.R.id.snackbar_text)
            text?.layout != null
        }
        // Robolectric's text metrics don't place a finger on a word, so the link is taken as a
        // d-pad user takes it: down to the link, then the centre key.
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach {
            text!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
            text!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        }
        harness.await { true }

        assertEquals(R.id.createPasswordFragment, activity.navController.currentDestination?.id)
    }
}
