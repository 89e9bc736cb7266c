package keystore

import life.ongo.android.app.OGApplication

/**
 * The app as the tests start it: a device has its key store before the app starts, so the
 * stand-in is put in place first.
 */
class KeyStoreApplication : OGApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        super.onCreate()
    }
}
