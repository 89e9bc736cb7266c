package life.ongo.android.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import keystore.AndroidKeyStoreStandIn

/**
 * The app as a device starts it: the key store is there, and the manifest's content providers
 * (WorkManager's and ProcessLifecycleOwner's start-up among them) are created before onCreate.
 */
class DeviceApplication : OGApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
