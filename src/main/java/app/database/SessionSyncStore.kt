/*
 * Declares suspend storage operations for track enrollments, track completions, track variable
 * instances, activity logs, completed sessions, users, run workouts, location data points and sync
 * records. Most of these kinds get a save, a get by nullable id, and a delete that takes the whole
 * record. Only completed sessions, run workouts and sync records can be listed in full.
 */
package app.database

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord

/**
 * Suspend storage for session, track, user, run workout and sync records. Every getter takes a
 * nullable id.
 */
interface SessionSyncStore {


    suspend fun saveTrackEnrollment(trackEnrollment: OGTrackEnrollment)
    suspend fun getTrackEnrollment(id: String?): OGTrackEnrollment?
    suspend fun deleteTrackEnrollment(trackEnrollment: OGTrackEnrollment)

    suspend fun saveTrackComplete(trackComplete: OGTrackComplete)
    suspend fun getTrackComplete(id: String?): OGTrackComplete?
    suspend fun deleteTrackComplete(trackComplete: OGTrackComplete)

    suspend fun saveTrackVariableInstance(trackVariableInstance: OGTrackVariableInstance)
    suspend fun getTrackVariableInstance(id: String?): OGTrackVariableInstance?
    suspend fun deleteTrackVariableInstance(trackVariableInstance: OGTrackVariableInstance)

    suspend fun saveActivityLog(activityLog: OGActivityLog)
    suspend fun getActivityLog(id: String?): OGActivityLog?
    suspend fun deleteActivityLog(activityLog: OGActivityLog)

    suspend fun saveSessionComplete(completedSession: OGSessionComplete)
    suspend fun getSessionComplete(id: String?): OGSessionComplete?
    suspend fun getAllSessionCompletes(): List<OGSessionComplete>
    suspend fun deleteSessionComplete(completedSession: OGSessionComplete)


    suspend fun saveUser(user: OGUser)
    suspend fun deleteUser(user: OGUser)

    suspend fun saveRunWorkout(runWorkout: OGRunWorkoutData)
    suspend fun getRunWorkoutData(id: String?): OGRunWorkoutData?
    suspend fun deleteRunWorkout(runWorkout: OGRunWorkoutData)
    suspend fun getAllRunWorkouts(): List<OGRunWorkoutData>

    /**
     * Location data points can only be read here; this is their only method.
     */
    suspend fun getLocationDataPoint(id: String?): OGLocationDataPoint?

    suspend fun saveSyncRecord(syncRecord: OGSyncRecord)
    suspend fun deleteSyncRecord(syncRecord: OGSyncRecord)
    /**
     * Sync records have no lookup by id: callers read the full list and delete by passing the
     * record.
     */
    suspend fun getAllSyncRecords(): List<OGSyncRecord>
    /**
     * getUser pairs with saveUser and deleteUser above, giving users the same save, get and delete
     * set as most other kinds.
     */
    suspend fun getUser(id: String?): OGUser?
}
