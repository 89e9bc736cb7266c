/*
 * Runs OGActivity against ApiStandIn. The server's address is committed as the endpoint before the
 * component is built, and a sign-in through AuthUtil precedes each test. profileSettings() goes
 * Profile tab, settings menu, then the profile entry, idling the looper after each step, and
 * returns the fragment that ends up on top of the nav host. Results are checked on both sides:
 * serverUser() copies the stored user under the store's lock, and AuthUtil's static user shows
 * what the app now holds. The photo test registers the Photos provider so the picker's result URI
 * can be opened.
 */
package life.ongo.android.app.fragments.settings

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Job 35 from the profile's settings: a changed name reaches the server and is there at the next
 * start-up login; a picked photo is uploaded and becomes the avatar.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    /**
     * A getter rather than a stored property, so the component is read at the time of use, after
     * initComponent() in start(). A stored property would have been read when the test instance
     * was constructed, before that.
     */
    private val authUtil get() = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()

    @Before
    fun start() {
        // The endpoint is committed before initComponent(), so the component is built with the
        // address already stored.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        login()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Advances the main looper's clock by 20 ms, running whatever falls due in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls the condition, idling the looper and sleeping 20 ms between tries. After 10 seconds,
     * check throws IllegalStateException with "Timed out". A condition that is already true
     * returns at once.
     */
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
        // Also called a second time in the name test to act as the next start-up's sign-in.
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }
    }

    /** Opens the profile settings as the user does: Profile tab, its settings, then Profile. */
    private fun profileSettings(activity: OGActivity): ProfileSettingsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        idle()
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        idle()
        // The nav host must be the activity's primary navigation fragment, and each cast throws if
        // a different fragment is on top after idling.
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as OGSettingsFragment).findPreference<Preference>("profile")!!.performClick()
        idle()
        return host.childFragmentManager.primaryNavigationFragment as ProfileSettingsFragment
    }

    /**
     * Reads under the store's lock and returns a deepCopy, so the checks work on a snapshot taken
     * while the lock was held.
     */
    private fun serverUser() = synchronized(standIn.store) { standIn.store.user(AuthUtil.userId!!).deepCopy() }

    @Test
    fun aChangedNameIsSavedAndSurvivesTheNextLogin() {
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        val settings = profileSettings(activity)
        // As the final assertion traces: secondInput "Benedict" and thirdInput "Okafor-Hale" come
        // back together as fullName "Benedict Okafor-Hale".
        settings.binding.secondInput.editText.setText("Benedict")
        settings.binding.thirdInput.editText.setText("Okafor-Hale")
        shadowOf(activity).clickMenuItem(R.id.settingsProfileSave)
        // Saving runs in the background. The success toast's text is what marks the save as done
        // before the server is read.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.settings_saving_success) }
        // Only firstName is checked in the stored record; the last name is checked through
        // fullName after the next login.
        assertEquals("Benedict", serverUser().get("firstName").asString)

        // The next start signs in again and gets the user from the server.
        login()
        // AuthUtil.user is static and is set again by login(), so here it carries what the server
        // returned.
        assertEquals("Benedict Okafor-Hale", AuthUtil.user!!.fullName)
    }

    @Test
    fun aPickedPhotoIsUploadedAndBecomesTheAvatar() {
        // These exact bytes are compared with the uploaded file, so any change to them on the way
        // fails the test.
        val photo = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)
        File(app.cacheDir, "picked.jpg").writeBytes(photo)
        Robolectric.setupContentProvider(Photos::class.java, "photos")
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        profileSettings(activity).binding.imageView.performClick()
        // Clicking the image must start an activity for result. receiveResult then answers that
        // same intent with RESULT_OK and the photo URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/picked.jpg")))

        // JsonObject.get returns null while the stored user has no avatarUrl, so this waits until
        // the upload has been recorded.
        waitUntil { serverUser().get("avatarUrl") != null }
        val avatar = serverUser().get("avatarUrl").asString
        // The store keys files by the URL's last path segment. For example, a URL ending in
        // /files/abc is looked up as "abc".
        assertArrayEquals(photo, synchronized(standIn.store) { standIn.store.files[avatar.substringAfterLast('/')]!!.bytes })
        assertEquals(avatar, AuthUtil.user!!.avatarUrl)
    }

    /** The gallery's photos, as the picker hands them over. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Query, insert, delete and update do nothing and return null or 0.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
