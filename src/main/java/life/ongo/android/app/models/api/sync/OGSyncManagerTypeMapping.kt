/*
 * Maps each OGSyncType to the matching sessionSyncStore call for deleting, loading and saving
 * local records, as extension functions on OGSyncManager. Delete works from a sync record's
 * objType and objRef and builds a stub object that carries only the id; fetch and update switch on
 * the enum directly. Fetch rebuilds trackSessionSummary from summaryJson and locations from
 * locationIds, and update stamps syncTime before saving. Types without a branch do nothing, or
 * return null on fetch.
 */
package life.ongo.android.app.models.api.sync

import logging.ErrorLogger
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import org.threeten.bp.ZonedDateTime

suspend fun OGSyncManager.deleteSyncRecordObject(
    syncRecord: OGSyncRecord
) {
    // A null objRef skips the whole block and throws, which stops the caller. An objType that
    // matches none of the branches deletes nothing and returns quietly.
    syncRecord.objRef?.let {
        try {
            // objType holds the raw value of an OGSyncType, so it is compared with each type's
            // value rather than with the enum.
            val syncType = syncRecord.objType
            if (syncType == OGSyncType.User.value) {
                // Only objectId is set on the stub; every other field keeps what OGUser() gives
                // it. The branches below follow the same pattern.
                val user = OGUser()
                user.objectId = it
                sessionSyncStore.deleteUser(user)
            } else if (syncType == OGSyncType.TrackComplete.value) {
                val complete = OGTrackComplete()
                complete.objectId = it
                sessionSyncStore.deleteTrackComplete(complete)
            } else if (syncType == OGSyncType.TrackEnrollment.value) {
                val enrollment = OGTrackEnrollment()
                enrollment.objectId = it
                sessionSyncStore.deleteTrackEnrollment(enrollment)
            } else if (syncType == OGSyncType.TrackSessionComplete.value) {
                val sessionComplete = OGSessionComplete()
                sessionComplete.objectId = it
                sessionSyncStore.deleteSessionComplete(sessionComplete)
            } else if (syncType == OGSyncType.TrackVariableInstance.value) {
                val instance = OGTrackVariableInstance()
                instance.objectId = it
                sessionSyncStore.deleteTrackVariableInstance(instance)
            } else if (syncType == OGSyncType.DataWorkoutRun.value) {
                val workoutRun = OGRunWorkoutData()
                workoutRun.objectId = it
                sessionSyncStore.deleteRunWorkout(workoutRun)
            } else if (syncType == OGSyncType.ActivityLog.value) {
                val activityLog = OGActivityLog()
                activityLog.objectId = it
                sessionSyncStore.deleteActivityLog(activityLog)
            }
        } catch (e: Exception) {
            // Store failures are logged and swallowed, so the caller gets no exception from them.
            ErrorLogger.logException(e)
        }
    } ?: throw Exception("Sync Record Object reference was null, aborting sync")
}

suspend fun OGSyncManager.fetchLocalObject(
    objectId: String,
    objectType: OGSyncType
): OGObject? {
    // A store lookup that returns null skips the apply blocks, so null passes straight through.
    return when (objectType) {
        OGSyncType.User -> sessionSyncStore.getUser(objectId)
        OGSyncType.TrackComplete -> sessionSyncStore.getTrackComplete(objectId)
        OGSyncType.TrackEnrollment -> sessionSyncStore.getTrackEnrollment(objectId)
        OGSyncType.TrackSessionComplete -> sessionSyncStore.getSessionComplete(objectId)?.apply {
            // The summary is stored as JSON text and parsed back here. A null summaryJson leaves
            // trackSessionSummary null.
            trackSessionSummary = summaryJson?.let { sessionSummaryAdapter.fromJson(it) }
        }
        OGSyncType.TrackVariableInstance -> sessionSyncStore.getTrackVariableInstance(objectId)
        OGSyncType.DataWorkoutRun -> sessionSyncStore.getRunWorkoutData(objectId)?.apply {
            // Each id costs one more store lookup, in the order of locationIds. A null id list
            // gives an empty locations list rather than null.
            locations = locationIds?.map { sessionSyncStore.getLocationDataPoint(it) } ?: listOf()
        }
        OGSyncType.ActivityLog -> sessionSyncStore.getActivityLog(objectId)
        else -> null
    }
}

suspend fun OGSyncManager.updateLocalObject(
    objectToUpdate: OGObject,
    objectType: OGSyncType
) {
    ErrorLogger.log("Updating: ${objectType.value}: ${objectToUpdate.objectId}")
    // This sets syncTime on the caller's own instance, even for types that are not saved below.
    objectToUpdate.syncTime = ZonedDateTime.now()
    when (objectType) {
        // Each cast assumes objectType matches the object's class. A mismatch throws
        // ClassCastException before the save, after syncTime has already changed.
        OGSyncType.User -> sessionSyncStore.saveUser(objectToUpdate as OGUser)
        OGSyncType.TrackComplete -> sessionSyncStore.saveTrackComplete(objectToUpdate as OGTrackComplete)
        OGSyncType.TrackEnrollment -> sessionSyncStore.saveTrackEnrollment(objectToUpdate as OGTrackEnrollment)
        OGSyncType.TrackSessionComplete -> sessionSyncStore.saveSessionComplete(objectToUpdate as OGSessionComplete)
        OGSyncType.TrackVariableInstance -> sessionSyncStore.saveTrackVariableInstance(objectToUpdate as OGTrackVariableInstance)
        OGSyncType.DataWorkoutRun -> sessionSyncStore.saveRunWorkout(objectToUpdate as OGRunWorkoutData)
        OGSyncType.ActivityLog -> sessionSyncStore.saveActivityLog(objectToUpdate as OGActivityLog)
        else -> Unit
    }
}
