package life.ongo.android.app.room

import androidx.room.RoomDatabase
import app.database.LocationDataPointDao
import app.database.RunWorkoutDataDao
import app.database.SessionDao
import app.database.SessionDownloadDao
import app.database.SessionSyncStore
import app.database.TrackVariableDao

/**
 * The app's Room database: the synced objects, session progress, run workouts and session
 * downloads. OGDatabase_Impl holds the schema and hands out the hand-written DAOs.
 */
abstract class OGDatabase : RoomDatabase() {
    abstract fun sessionSyncStore(): SessionSyncStore

    abstract fun sessionDao(): SessionDao

    abstract fun trackVariableDao(): TrackVariableDao

    abstract fun sessionDownloadDao(): SessionDownloadDao

    abstract fun runWorkoutDataDao(): RunWorkoutDataDao

    abstract fun locationDataPointDao(): LocationDataPointDao
}
