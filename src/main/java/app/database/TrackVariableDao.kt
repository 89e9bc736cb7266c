package app.database

import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance

/**
 * Every method is a Kotlin suspend function, so to Java (TrackVariableDaoImpl) each one takes a
 * Continuation and returns Object; results arrive through the continuation, and inserts complete
 * with Unit.
 */
interface TrackVariableDao {
    suspend fun findTrackVariableInstance(str: String, str2: String): OGTrackVariableInstance?

    suspend fun insertTrackVariableInstances(list: List<@JvmSuppressWildcards OGTrackVariableInstance>)

    suspend fun insertTrackVariables(list: List<@JvmSuppressWildcards OGTrackVariable>)

    suspend fun insertTrackVariableInstance(oGTrackVariableInstance: OGTrackVariableInstance)

    suspend fun findTrackVariable(str: String, str2: String): OGTrackVariable?
}
