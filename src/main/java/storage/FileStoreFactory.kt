package storage

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.utils.file.FileUtil

/**
 * The component's factory for the file store: the app's encrypted file helper.
 */
class FileStoreFactory(private val fileManagerProvider: Provider<out FileUtil>, private val kind: Int) : Factory<FileUtil> {
    override fun get(): FileUtil = fileManagerProvider.get()
}
