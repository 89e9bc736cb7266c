package life.ongo.android.app.managers

import app.database.SessionDownloadDao
import app.database.SessionSyncStore
import life.ongo.android.app.utils.file.FileUtil

/**
 * Brings the data stored by an earlier version of the app up to date at start-up. The stores of
 * this version (the Room database, the preference stores and the encrypted files) are the first
 * ones, so there is nothing to convert yet.
 */
class OGMigrationManager(
    private val syncDao: SessionSyncStore,
    private val syncManager: OGSyncManager,
    private val fileUtils: FileUtil,
    private val sessionDao: SessionDownloadDao
) {
    fun migrate() = Unit
}
