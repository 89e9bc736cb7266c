package life.ongo.android.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import keystore.AndroidKeyStoreStandIn
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import org.robolectric.Shadows.shadowOf

/**
 * The app as a device starts it, in a new process: the key store is there, the manifest's
 * content providers (WorkManager's and ProcessLifecycleOwner's start-up among them) are created
 * before onCreate, and no one is signed in yet. The tests begin once the start-up login has
 * settled.
 *
 * AuthUtil's live data outlive a test. When a past test's background work posted to them and
 * Robolectric emptied the main looper before the post ran, each still holds it as pending and
 * would drop every later post, so it is cleared here.
 */
class DeviceApplication : OGApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        AuthUtil.token = null
        AuthUtil.user = null
        AuthUtil.userId = null
        listOf(AuthUtil.loggedIn, AuthUtil.authState).forEach { it.clearPendingPost() }
        AuthUtil.authState.value = OGAuthState.INITIALIZING
        super.onCreate()
        val end = System.currentTimeMillis() + 10_000
        while (AuthUtil.authState.value == OGAuthState.INITIALIZING && System.currentTimeMillis() < end) {
            shadowOf(mainLooper).idle()
            Thread.sleep(5)
        }
    }
}

private fun LiveData<*>.clearPendingPost() {
    fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
    field("mPendingData").set(this, field("NOT_SET").get(null))
}
