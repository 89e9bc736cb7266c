package life.ongo.android.app.utils.file

import dagger.internal.Factory
import life.ongo.android.app.OGApplication

/**
 * The component's factory for the app's encrypted file helper.
 */
class FileHelperFactory : Factory<OGFileUtil> {
    override fun get(): OGFileUtil = OGFileUtil(OGApplication.appContext)

    object InstanceHolder {
        @JvmField val INSTANCE = FileHelperFactory()
    }
}
