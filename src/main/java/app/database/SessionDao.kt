package app.database

import app.models.OGDataSample
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement

/**
 * Session storage operations. Every method is a suspend function; to Java (SessionDaoImpl) each one
 * takes a Continuation and returns Object. The result comes back either directly or, if the call
 * suspends, through the continuation.
 */
interface SessionDao {

    suspend fun insertSessionComplete(session: OGSessionComplete)

    suspend fun deleteSessionProgress(sessionProgress: OGSessionProgress)

    suspend fun updateSessionProgress(sessionProgress: OGSessionProgress)

    suspend fun insertSessionSamples(samples: List<@JvmSuppressWildcards OGDataSample>)

    suspend fun insertCompactElement(element: OGCompactSessionElement)

    suspend fun insertActivityLogs(activityLogs: List<@JvmSuppressWildcards OGActivityLog>)

    suspend fun getAllSessions(): List<@JvmSuppressWildcards OGSessionComplete>

    suspend fun getCompletedSessions(id: String): List<@JvmSuppressWildcards OGSessionComplete>

    suspend fun getProgressForSession(id: String): List<@JvmSuppressWildcards OGSessionProgressWithElement>

    suspend fun getProgressForElement(sessionId: String, elementId: String): List<@JvmSuppressWildcards OGSessionProgressWithElement>

    suspend fun activityHistory(sessionId: String): List<@JvmSuppressWildcards OGActivityLog>
}
