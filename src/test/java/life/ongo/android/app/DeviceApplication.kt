package life.ongo.android.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import keystore.AndroidKeyStoreStandIn
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The app as a device starts it, in a new process: the key store is there, the manifest's
 * content providers (WorkManager's and ProcessLifecycleOwner's start-up among them) are created
 * before onCreate, and no one is signed in yet. The tests begin once the start-up login has
 * settled.
 *
 * AuthUtil's live data outlive a test. When a past test's background work posted to them and
 * Robolectric emptied the main looper before the post ran, each still holds it as pending and
 * would drop every later post, so it is cleared here.
 *
 * The device is online: its network is validated, as a connected phone's is, so WorkManager runs
 * the app's CONNECTED work. A new process has a WorkManager of its own, while the sandbox keeps
 * the one a past test made (start-up initializes it only once); that one's work stops and a new
 * one takes its place.
 */
class DeviceApplication : OGApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val online = connectivity.getNetworkCapabilities(network)!!
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        stopWork()
        // Its constraint trackers, a singleton too, hold the past test's context and receivers.
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val work = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, work, WorkManagerTaskExecutor(work.taskExecutor)))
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

    /** The process ends with its test, so its work stops before the next test's set-up runs. */
    override fun onTerminate() {
        stopWork()
        super.onTerminate()
    }

    private fun stopWork() {
        WorkManagerImpl.getInstance()?.let { past ->
            listOf(past.configuration.executor, past.configuration.taskExecutor).forEach {
                (it as ExecutorService).shutdownNow()
                it.awaitTermination(5, TimeUnit.SECONDS)
            }
            past.workDatabase.close()
            // What its stopped work posted to the main thread ends with the past process.
            ShadowPausedLooper.resetLoopers()
        }
    }
}

private fun LiveData<*>.clearPendingPost() {
    fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
    field("mPendingData").set(this, field("NOT_SET").get(null))
}
