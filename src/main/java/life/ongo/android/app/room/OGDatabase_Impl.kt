/*
 * Builds the SQLite schema behind OGDatabase and hands out one DAO of each kind. createOpenHelper
 * wires a RoomOpenHelper delegate that makes every table from CREATE_TABLES when the file is new.
 * TABLES names the same fourteen tables in the same order, for dropping, clearing and change
 * tracking. Each DAO is made on its first request with this database and then reused.
 */
package life.ongo.android.app.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.LocationDataPointDao
import app.database.LocationDataPointDaoImpl
import app.database.ObjectDaoImpl
import app.database.RunWorkoutDataDao
import app.database.RunWorkoutDataDaoImpl
import app.database.SessionDao
import app.database.SessionDaoImpl
import app.database.SessionDownloadDao
import app.database.SessionDownloadDaoImpl
import app.database.SessionSyncStore
import app.database.TrackVariableDao
import app.database.TrackVariableDaoImpl

/**
 * What Room's compiler would generate for OGDatabase: the tables the DAO implementations read and
 * write, and one instance of each DAO. Room.databaseBuilder finds this class by its name.
 */
class OGDatabase_Impl : OGDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * ObjectDaoImpl, which is what is returned as the SessionSyncStore.
     */
    private val sessionSyncStore by lazy { ObjectDaoImpl(this) }
    private val sessionDao by lazy { SessionDaoImpl(this) }
    private val trackVariableDao by lazy { TrackVariableDaoImpl(this) }
    private val sessionDownloadDao by lazy { SessionDownloadDaoImpl(this) }
    private val runWorkoutDataDao by lazy { RunWorkoutDataDaoImpl(this) }
    private val locationDataPointDao by lazy { LocationDataPointDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION and IDENTITY_HASH are written into Room's master table when the file is created
        // and are checked against it on each open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            // Runs only when the database file is first created. CREATE TABLE IF NOT EXISTS leaves
            // any existing table as it is, so column changes never reach installed databases
            // through here.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                for (sql in CREATE_TABLES) {
                    db.execSQL(sql)
                }
            }

            // Goes over TABLES, so a table present only in CREATE_TABLES would survive the drop
            // and keep its old columns when the tables are recreated.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // Records the open database on RoomDatabase and starts the invalidation tracker on it,
            // which lets observers of the tables in TABLES hear of writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The file name comes from config.name, the name given to the database builder, and a null
        // name gives an in-memory database. The delegate above reaches SQLite through this
        // helper's callback.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    /**
     * Lists every table so that observers of any of them are notified; a table missing from TABLES
     * is not tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *TABLES)

    /**
     * Empties every table in TABLES inside one transaction, so either all rows go or, on an
     * exception, none do; the tables themselves remain.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) {
                db.execSQL("DELETE FROM `$table`")
            }
            // Without this mark, endTransaction rolls back every DELETE.
            setTransactionSuccessful()
        } finally {
            // Sits in finally so the transaction is closed even when a DELETE throws.
            endTransaction()
        }
    }

    override fun sessionSyncStore(): SessionSyncStore = sessionSyncStore

    override fun sessionDao(): SessionDao = sessionDao

    override fun trackVariableDao(): TrackVariableDao = trackVariableDao

    override fun sessionDownloadDao(): SessionDownloadDao = sessionDownloadDao

    override fun runWorkoutDataDao(): RunWorkoutDataDao = runWorkoutDataDao

    override fun locationDataPointDao(): LocationDataPointDao = locationDataPointDao

    companion object {
        /**
         * A file created under a lower version is treated on open as needing a migration to this
         * one.
         */
        private const val VERSION = 1
        /**
         * Passed as both the identity hash and the legacy hash, so either check on open compares
         * against this same value.
         */
        private const val IDENTITY_HASH = "7c1f0e2a9b4d4e6f8a3c5b2d1e0f9a87"

        /** The columns every synced object carries after its own. */
        private const val OBJECT_COLUMNS = "`objectId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, " +
            "`syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`)"

        /**
         * Must name every table in CREATE_TABLES, because dropping, clearing and invalidation
         * tracking go only over this list.
         */
        private val TABLES = arrayOf(
            "OGUser", "OGTrackEnrollment", "OGTrackVariable", "OGTrackVariableInstance",
            "OGSessionComplete", "OGTrackComplete", "OGRunWorkoutData", "OGLocationDataPoint",
            "OGActivityLog", "OGSyncRecord", "OGSessionProgress", "OGCompactSessionElement",
            "OGDataSample", "SessionDownload"
        )

        /**
         * Each synced table ends with OBJECT_COLUMNS and is keyed by objectId; for example,
         * OGSessionProgress gets user, sessionId and pageIndex, then objectId, createdAt,
         * updatedAt, syncTime, deleted and hidden. SessionDownload is instead keyed by sessionId,
         * with NOT NULL isSingle, state and progress. The `group` column in OGActivityLog needs
         * its backticks because GROUP is an SQL keyword.
         */
        private val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `OGUser` (`email` TEXT, `firstName` TEXT, `lastName` TEXT, " +
                "`location` TEXT, `gender` TEXT, `role` TEXT, `dateOfBirth` TEXT, `emailVerified` INTEGER, " +
                "`bioWeight` REAL, `bioHeight` REAL, `avatarUrl` TEXT, `avatarOptimizedUrl` TEXT, " +
                "`avatarThumbnailUrl` TEXT, `isPrivate` INTEGER, `prefNotificationCommunityLike` INTEGER, " +
                "`prefNotificationCommunityResponse` INTEGER, `prefNotificationCommunityMutualResponse` INTEGER, " +
                "`prefShareGoal` INTEGER, `prefShareCommunityStats` INTEGER, `prefShareCommunityActivity` INTEGER, " +
                "`prefShareSessionActivity` INTEGER, `prefShareWorkoutActivity` INTEGER, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGTrackEnrollment` (`userId` TEXT, `trackId` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGTrackVariable` (`owner` TEXT, `track` TEXT, `name` TEXT, " +
                "`type` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGTrackVariableInstance` (`owner` TEXT, `variable` TEXT, " +
                "`stringValue` TEXT, `numberValue` REAL, `booleanValue` INTEGER, `dateValue` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGSessionComplete` (`userId` TEXT, `communityId` TEXT, " +
                "`trackId` TEXT, `sessionId` TEXT, `resourceFileId` TEXT, `summaryJson` TEXT, " +
                "`elapsedTime` REAL, `trackTitle` TEXT, `sessionTitle` TEXT, `imageUrl` TEXT, " +
                "`isGoSession` INTEGER, `category` TEXT, `mood` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGTrackComplete` (`userId` TEXT, `communityId` TEXT, " +
                "`trackId` TEXT, `resourceFileId` TEXT, `trackTitle` TEXT, `imageUrl` TEXT, " +
                "`category` TEXT, `mood` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGRunWorkoutData` (`type` TEXT, `owner` TEXT, `source` TEXT, " +
                "`sourceId` TEXT, `sourceName` TEXT, `communityId` TEXT, `trackId` TEXT, `sessionId` TEXT, " +
                "`sessionElementId` TEXT, `sessionTitle` TEXT, `trackTitle` TEXT, `startDate` TEXT, " +
                "`startLatLng` TEXT, `stopLatLng` TEXT, `runDuration` REAL, `runDistance` REAL, " +
                "`timezone` TEXT, `mood` TEXT, `tags` TEXT, `locationIds` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGLocationDataPoint` (`seg` INTEGER, `lat` REAL, `lng` REAL, " +
                "`altitude` REAL, `timestamp` TEXT, `ha` REAL, `va` REAL, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGActivityLog` (`owner` TEXT, `activityId` TEXT, `elementId` TEXT, " +
                "`sessionId` TEXT, `trackId` TEXT, `date` TEXT, `value` REAL, `units` TEXT, `time` REAL, " +
                "`type` TEXT, `group` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGSyncRecord` (`ownerId` TEXT, `recordDate` TEXT, `change` TEXT, " +
                "`objType` TEXT, `objRef` TEXT, `localObjRef` TEXT, `source` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGSessionProgress` (`user` TEXT, `sessionId` TEXT, " +
                "`pageIndex` INTEGER, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGCompactSessionElement` (`sessionProgressId` TEXT, `type` TEXT, " +
                "`elementId` TEXT, `setId` TEXT, `data` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `OGDataSample` (`owner` TEXT, `source` TEXT, `sourceId` TEXT, " +
                "`sourceName` TEXT, `type` TEXT, `startDate` TEXT, `endDate` TEXT, `value` REAL, " +
                "`content` TEXT, `originalData` TEXT, `timezone` TEXT, `mood` TEXT, `tags` TEXT, $OBJECT_COLUMNS)",
            "CREATE TABLE IF NOT EXISTS `SessionDownload` (`sessionId` TEXT, `isSingle` INTEGER NOT NULL, " +
                "`coverUrl` TEXT, `title` TEXT, `state` INTEGER NOT NULL, `progress` REAL NOT NULL, " +
                "`sessionFileSize` INTEGER, `downloadDate` TEXT, PRIMARY KEY(`sessionId`))"
        )
    }
}
