package life.ongo.android.app.repositories

import android.content.Context
import app.database.SessionSyncStore
import app.database.TrackVariableDao
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime

/**
 * The variables of a track (the answers a session's questions record) and the current user's
 * value of each. A changed value is stored and recorded for the next sync.
 */
class OGTrackVariableRepository(
    private val trackVariableDao: TrackVariableDao,
    private val sessionSyncStore: SessionSyncStore
) {

    /** Stores the track's variables; ones already stored are kept as they are. */
    suspend fun initializeVariables(variables: List<OGTrackVariable>) {
        trackVariableDao.insertTrackVariables(variables)
    }

    /** Stores a first value for each variable the user has none for yet. */
    suspend fun initializeInstances(instances: List<OGTrackVariableInstance>) {
        val missing = instances.filter { instance ->
            val variable = instance.variable ?: return@filter false
            trackVariableDao.findTrackVariableInstance(instance.owner ?: "", variable) == null
        }
        trackVariableDao.insertTrackVariableInstances(missing)
    }

    suspend fun withNameAndTrack(name: String, trackId: String): OGTrackVariable? =
        trackVariableDao.findTrackVariable(name, trackId)

    /** The current user's value of the variable. */
    suspend fun instanceForVariable(variableId: String?): OGTrackVariableInstance? =
        variableId?.let { trackVariableDao.findTrackVariableInstance(OGUser.currentUserId ?: "", it) }

    /**
     * Sets the current user's value of the track's variable named variableName, making the value
     * if there is none yet, and records the change for the next sync. An unknown variable
     * changes nothing; a failure is logged.
     */
    suspend fun updateInstance(
        context: Context,
        trackId: String,
        variableName: String?,
        stringValue: String?,
        numberValue: Double?,
        booleanValue: Boolean?,
        dateValue: ZonedDateTime?
    ) {
        try {
            val variable = withNameAndTrack(variableName ?: return, trackId) ?: return
            val instance = instanceForVariable(variable.objectId) ?: OGTrackVariableInstance().apply {
                objectId = java.util.UUID.randomUUID().toString()
                owner = OGUser.currentUserId
                this.variable = variable.objectId
                createdAt = ZonedDateTime.now()
            }
            instance.stringValue = stringValue
            instance.numberValue = numberValue
            instance.booleanValue = booleanValue
            instance.dateValue = dateValue
            instance.updatedAt = ZonedDateTime.now()
            sessionSyncStore.saveTrackVariableInstance(instance)
            sessionSyncStore.saveSyncRecord(OGSyncRecord.generateSyncRecord(instance).apply {
                change = "update"
                localObjRef = instance.objectId
            })
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
