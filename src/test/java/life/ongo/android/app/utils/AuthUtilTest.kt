/*
 * Exercises AuthUtil's account flows against the server that ApiStandIn starts, using the app's
 * own dependency component. Before each test the server's address is stored as the endpoint
 * preference, then OGApplication.initComponent runs, and the Facebook token is cleared so each
 * test starts without one. Each suspend call goes through call, which keeps the main looper
 * turning while it waits. Results are read back from AuthUtil's static state (authState, user,
 * userId, token, loggedIn) and from the encrypted auth preferences.
 */
package life.ongo.android.app.utils

import android.os.Looper
import api.service.LoginBody
import api.service.PasswordChange
import api.service.SetPasswordBody
import api.service.SignupBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import com.facebook.AccessToken
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import prefs.CommunityPrefs

/**
 * Signing up, logging in and the password flows through AuthUtil, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    @Before
    fun start() {
        // commit writes synchronously, so the endpoint is already stored when initComponent runs
        // on the next line.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        AccessToken.setCurrentAccessToken(null)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Takes AuthUtil from the component's provider, so it gets the dependencies that initComponent
     * wired.
     */
    private fun authUtil(): AuthUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()

    // Runs the call off the main thread, which keeps running the callbacks posted to it.
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // If the block waits on work posted to the main looper, running it on the test thread
        // would keep that work from ever running. The loop below idles the looper every 10 ms
        // until the job completes.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after completion runs any callbacks the block posted just before it
        // finished.
        shadowOf(Looper.getMainLooper()).idle()
        // The job has already completed, so runBlocking only unwraps its result and rethrows any
        // exception the block threw.
        return runBlocking { result.await() }
    }

    /**
     * A missing key yields null, which the logout test relies on to show the account was dropped.
     */
    private fun storedAuth(key: String) = CommunityPrefs().getEncryptedPreferences("auth").getString(key, null)

    @Test
    fun createsAnAccountThatCanLogInAgain() {
        val auth = authUtil()
        // The address is checked before and after signup: true while no account has it, false once
        // the signup has created that account.
        assertTrue(call { auth.checkEmailAvailability("dana@example.com") })
        assertTrue(call { auth.signup(SignupBody("Dana", "Diaz", "dana@example.com", "dana-password-1")) })

        assertEquals(OGAuthState.LOGGED_IN, AuthUtil.authState.value)
        assertEquals("dana@example.com", AuthUtil.user?.email)
        assertEquals("dana@example.com", storedAuth("email"))
        assertFalse(call { auth.checkEmailAvailability("dana@example.com") })
        // With no Facebook token, the stored email and password log in again.
        assertEquals(OGLoginResponseCode.SUCCESS, call { auth.facebookLogin() })
    }

    @Test
    fun logsInWithEmailAndPasswordAndRefusesAWrongOne() {
        val auth = authUtil()
        assertEquals(OGLoginResponseCode.SUCCESS, call { auth.login(LoginBody("ben@example.com", "ben-password-1")) })
        assertEquals("75000000-0000-0002-0000-000000000000", AuthUtil.userId)
        assertEquals("ben-password-1", storedAuth("password"))
        // Ben's membership has no expiry, so the paid features stay closed.
        assertEquals(false, AuthUtil.loggedIn.value)

        // A wrong password answers UNAUTHORIZED and leaves authState LOGGED_OUT, even straight
        // after a successful login in the same test.
        assertEquals(OGLoginResponseCode.UNAUTHORIZED, call { auth.login(LoginBody("ben@example.com", "not-his-password")) })
        assertEquals(OGAuthState.LOGGED_OUT, AuthUtil.authState.value)
    }

    @Test
    fun sendsThePasswordResetOnlyForAKnownAccount() {
        val auth = authUtil()
        assertTrue(call { auth.resetPassword("ben@example.com") })
        assertFalse(call { auth.resetPassword("nobody@example.com") })
    }

    @Test
    fun changesThePasswordWhenTheOldOneMatches() {
        val auth = authUtil()
        call { auth.login(LoginBody("ben@example.com", "ben-password-1")) }

        // The wrong old password is tried first, so the original password must still be in force
        // when the correct change runs.
        assertFalse(call { auth.changePassword(PasswordChange("wrong-password", "ben-password-2")) })
        assertTrue(call { auth.changePassword(PasswordChange("ben-password-1", "ben-password-2")) })
        assertEquals("ben-password-2", storedAuth("password"))
        assertEquals(OGLoginResponseCode.SUCCESS, call { auth.login(LoginBody("ben@example.com", "ben-password-2")) })
    }

    @Test
    fun facebookUserCreatesAPasswordAndLogsInWithIt() {
        val auth = authUtil()
        // The token expires an hour (3,600,000 ms) from now, so facebookLogin has a current token
        // here instead of falling back to the stored email and password.
        AccessToken.setCurrentAccessToken(AccessToken("facebook-token-cleo", "app", "cleo", Date(System.currentTimeMillis() + 3_600_000)))
        assertEquals(OGLoginResponseCode.SUCCESS, call { auth.facebookLogin() })

        assertTrue(call { auth.createPassword(SetPasswordBody("cleo-password-1")) })
        // Clearing the token before the email login shows that the newly created password is
        // enough on its own.
        AccessToken.setCurrentAccessToken(null)
        assertEquals(OGLoginResponseCode.SUCCESS, call { auth.login(LoginBody("cleo@example.com", "cleo-password-1")) })
    }

    @Test
    fun membershipIsActiveOnlyBeforeItExpires() {
        val auth = authUtil()
        // A fixed instant, so each expiry below is measured against the same time: one minute
        // later counts as active, while the same instant and a null expiry do not.
        val serverTime = ZonedDateTime.parse("2024-05-01T10:00:00Z")
        fun member(expires: ZonedDateTime?) = OGCommunityMember(membershipExpires = expires)

        assertTrue(call { auth.updateMembershipStatus(serverTime, member(serverTime.plusMinutes(1))) })
        // updateMembershipStatus returns the result and also publishes it on loggedIn, which turns
        // false again after the expired cases below.
        assertEquals(true, AuthUtil.loggedIn.value)
        // Expiring at the server's time is already expired.
        assertFalse(call { auth.updateMembershipStatus(serverTime, member(serverTime)) })
        assertFalse(call { auth.updateMembershipStatus(serverTime, member(null)) })
        assertEquals(false, AuthUtil.loggedIn.value)
        // Without a server time the device clock decides.
        assertFalse(call { auth.updateMembershipStatus(null, member(ZonedDateTime.now().minusDays(1))) })
    }

    @Test
    fun logoutDropsTheStoredAccount() {
        val auth = authUtil()
        call { auth.login(LoginBody("ben@example.com", "ben-password-1")) }
        auth.logout()
        // Runs anything logout posted to the main looper before the stored email, the token and
        // the auth state are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(storedAuth("email"))
        assertNull(AuthUtil.token)
        assertEquals(OGAuthState.LOGGED_OUT, AuthUtil.authState.value)
    }
}
