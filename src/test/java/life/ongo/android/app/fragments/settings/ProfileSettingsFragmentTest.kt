package life.ongo.android.app.fragments.settings

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 35 from the profile's settings: a changed name reaches the server and is there at the next
 * start-up login.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    private val authUtil get() = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()

    @Before
    fun start() {
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        login()
    }

    @After
    fun stop() = standIn.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun login() {
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }
    }

    /** Opens the profile settings as the user does: Profile tab, its settings, then Profile. */
    private fun profileSettings(activity: OGActivity): ProfileSettingsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        idle()
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as OGSettingsFragment).findPreference<Preference>("profile")!!.performClick()
        idle()
        return host.childFragmentManager.primaryNavigationFragment as ProfileSettingsFragment
    }

    private fun serverUser() = synchronized(standIn.store) { standIn.store.user(AuthUtil.userId!!).deepCopy() }

    @Test
    fun aChangedNameIsSavedAndSurvivesTheNextLogin() {
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        val settings = profileSettings(activity)
        settings.binding.secondInput.editText.setText("Benedict")
        settings.binding.thirdInput.editText.setText("Okafor-Hale")
        shadowOf(activity).clickMenuItem(R.id.settingsProfileSave)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.settings_saving_success) }
        assertEquals("Benedict", serverUser().get("firstName").asString)

        // The next start signs in again and gets the user from the server.
        login()
        assertEquals("Benedict Okafor-Hale", AuthUtil.user!!.fullName)
    }
}
