/*
 * Reads and writes session data through a local DAO and a remote session API, and uses the catalog
 * repository to find the next session in a track. Each suspend function runs its work on
 * Dispatchers.IO, logs any exception with ErrorLogger and then returns a fallback of null, an
 * empty list or 0, or simply ends. The Moshi adapter turns trackSessionSummary into the
 * summaryJson string when saving and back again when reading. The two activity-history flows emit
 * locally stored logs, grouped, behind a loading header with the flag false; activityHistory then
 * emits the backend list with the flag true.
 */
package life.ongo.android.app.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.database.SessionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import app.models.OGDataSample
import api.service.ActivityLogEntry
import api.service.SessionApi

/**
 * Stores and retrieves various types of session data.
 *
 * @property sessionDataDao the dao to store the data locally
 * @property sessionDataService the API to fetch session data from
 * @param moshi the adapter factory to serialize/deserilize session summary
 */
class SessionDataRepository(
    private val sessionDataDao: SessionDao,
    private val sessionDataService: SessionApi,
    private val catalogRepository: OGCatalogRepository,
    moshi: Moshi,
) {

    // used to serialize/deserialize session summary
    private val summaryJsonAdapter: JsonAdapter<OGSessionCompleteSummary> =
        moshi.adapter(OGSessionCompleteSummary::class.java)


    /**
     * On a DAO failure the error is logged and the caller gets null, not an empty list.
     */
    suspend fun getSessionProgressWithElements(
        user: String,
        sessionId: String,
    ): List<OGSessionProgressWithElement>? =
        withContext(Dispatchers.IO) {
            // The try is an expression, so the value of the DAO call or the catch branch becomes
            // the function's result.
            return@withContext try {
                sessionDataDao.getProgressForElement(
                    user,
                    sessionId
                )
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    /**
     * Looks progress up by a single object id instead of by user and session; any failure also
     * yields null.
     */
    suspend fun getSessionProcessWithObjectId(
        objectId: String,
    ): List<OGSessionProgressWithElement>? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                sessionDataDao.getProgressForSession(objectId)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    /**
     * mapNotNull drops completed rows whose sessionId is null; a failure returns an empty list,
     * which looks the same as having no completions.
     */
    suspend fun sessionCompletes(trackId: String): List<String> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                sessionDataDao.getCompletedSessions(trackId).mapNotNull {  it.sessionId }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
        }

    /**
     * Same as the track overload but covers every stored session, with no track filter.
     */
    suspend fun sessionCompletes(): List<String> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                sessionDataDao.getAllSessions().mapNotNull { it.sessionId }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
        }

    /**
     * Returns the index of the next incomplete session in the track, looping back to zero if the
     * last session was the last one in the track.
     */
    suspend fun nextSessionIndex(trackId: String) =
        withContext(Dispatchers.IO) {
            // The completed session with the greatest createdAt decides the result. Example: with
            // sessionCount 5, a last session found at index 2 gives 3, because 3 < 5; one found at
            // index 4 gives 5, which is not below 5, so the result wraps to 0.
            return@withContext try {
                val sessionCompletesForTrack = sessionDataDao.getCompletedSessions(trackId)
                // the last completed session
                val lastCompletedSessionId = sessionCompletesForTrack.maxWithOrNull { p1, p2 ->
                    p1.createdAt.compareTo(p2.createdAt)
                }?.sessionId
                // No completed session for this track means its first run, so index 0 is returned
                // without touching the catalog.
                if (lastCompletedSessionId == null) {
                    0 // first run of a track -> return first session
                } else {
                    // The track is downloaded only when a completed session exists. If it comes
                    // back null, both sides of the comparison default to 0, and since 0 < 0 is
                    // false the result is 0.
                    val track = catalogRepository.downloadTrack(trackId)
                    val nextSessionIndex = track?.findIndexOfSession(lastCompletedSessionId)?.plus(1)
                    // return index of next incomplete session, loop back to 0 if current is last session
                    if ((nextSessionIndex ?: 0) < (track?.sessionCount ?: 0)) nextSessionIndex
                        ?: 0 else 0
                }
            }
            catch (e: Exception) {
                // Exceptions from the DAO or the catalog download also fall back to the first
                // session.
                ErrorLogger.log(e)
                0
            }
        }

    /**
     * Returns null on any failure, including a failed network fetch or bad summary JSON.
     */
    suspend fun getSessionSummary(sessionCompleteId: String) =
        withContext(Dispatchers.IO) {
            return@withContext try {
                (sessionDataDao.getAllSessions().lastOrNull {
                    it.objectId ==
                            sessionCompleteId
                } ?: sessionDataService.getSessionComplete(sessionCompleteId, true)).also {
                    // This mutates the returned object; a null summaryJson sets
                    // trackSessionSummary to null, replacing any earlier value.
                    it.trackSessionSummary =
                        it.summaryJson?.let { summaryJson ->
                            summaryJsonAdapter.fromJson(
                                summaryJson
                            )
                        }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    /**
     * Failures are only logged, so the caller cannot tell whether the update was stored.
     */
    suspend fun saveSessionProgress(progress: OGSessionProgress) =
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.updateSessionProgress(progress)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

    /**
     * The block body makes this return Unit, unlike the expression-bodied save functions next to
     * it.
     */
    suspend fun deleteProgress(progress: OGSessionProgress) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.deleteSessionProgress(progress)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * The whole list goes to the DAO in one call; on failure nothing signals the caller.
     */
    suspend fun saveDataSamples(dataSamples: List<OGDataSample>) =
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.insertSessionSamples(dataSamples)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

    /**
     * Errors are logged and then swallowed, like the other save functions.
     */
    suspend fun saveSessionElementProgress(element: OGCompactSessionElement) =
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.insertCompactElement(element)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

    /**
     * Stored logs are later read back by the activity-history flows through
     * sessionDataDao.activityHistory.
     */
    suspend fun saveActivityLogs(activityLogs: List<OGActivityLog>) =
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.insertActivityLogs(activityLogs)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

    suspend fun saveSessionComplete(sessionId: String, sessionComplete: OGSessionComplete) =
        withContext(Dispatchers.IO) {
            try {
                // The summary is serialized before the network call, so the server payload and the
                // local row both carry the JSON string.
                sessionComplete.summaryJson = sessionComplete.trackSessionSummary?.let {
                    summaryJsonAdapter.toJson(it)
                }
                sessionDataService.createSessionComplete(sessionId, sessionComplete)
                // insert session complete only after server confirms creation of session complete
                sessionDataDao.insertSessionComplete(sessionComplete)
            } catch (e: Exception) {
                // A failure in serialization, the API call or the insert all end here; if the
                // server succeeds but the insert throws, the complete exists only on the server.
                ErrorLogger.log(e)
            }
        }

    /**
     * Fetches the user activity history for the current user from backend
     * @return response of activity history
     */
    fun activityHistory(template: String): Flow<Pair<List<ActivityLogEntry>, Boolean>> = flow {
        // The Boolean marks whether this emission is final; a blank template ends at once with an
        // empty, final result.
        if (template.isBlank()) {
            emit(Pair(emptyList(), true))
            return@flow
        }
        // A local read failure is not logged and just yields no local entries.
        val localActivityLogs = try {
            sessionDataDao.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }

        // group logs having same group
        val groupedLocalActivityLogs = localActivityLogs.filter { it.group != null }
            .groupBy { it.group }
            .map { (group, activityLogItems) ->
                ActivityLogEntry(
                    group = group ?: "",
                    // date of the first item, else of the last item, else now
                    date = activityLogItems.firstOrNull()?.date
                        ?: activityLogItems.lastOrNull()?.date
                        ?: ZonedDateTime.now(),
                    items = activityLogItems
                )
            }
            .sortedWith(ActivityHistoryComparator())

        // add loading header to local activity history
        val loadingHeader =
            ActivityLogEntry(group = "", date = ZonedDateTime.now(), items = emptyList(), isLoading = true)
        // The header is dated now but is placed ahead of the sorted groups rather than sorted with
        // them; entries with a null group were dropped above.
        emit(Pair(listOf(loadingHeader) + groupedLocalActivityLogs, false))

        // A backend failure is not logged; the final emission is then an empty list that replaces
        // the local entries shown so far.
        val activityLogs = try {
            sessionDataService.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }

        // This list replaces the earlier emission entirely and is passed on without being grouped
        // or sorted here.
        emit(Pair(activityLogs, true))
    }

    /**
     * Runs the same local stage as activityHistory but never calls the backend.
     */
    fun localActivityHistory(template: String): Flow<Pair<List<ActivityLogEntry>, Boolean>> = flow {
        if (template.isBlank()) {
            emit(Pair(emptyList(), true))
            return@flow
        }
        val localActivityLogs = try {
            sessionDataDao.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }

        // group logs having same group
        val groupedLocalActivityLogs = localActivityLogs.filter { it.group != null }
            .groupBy { it.group }
            .map { (group, activityLogItems) ->
                ActivityLogEntry(
                    group = group ?: "",
                    // date of the first item, else of the last item, else now
                    date = activityLogItems.firstOrNull()?.date
                        ?: activityLogItems.lastOrNull()?.date
                        ?: ZonedDateTime.now(),
                    items = activityLogItems
                )
            }
            .sortedWith(LocalActivityHistoryComparator())

        // add loading header to local activity history
        val loadingHeader =
            ActivityLogEntry(group = "", date = ZonedDateTime.now(), items = emptyList(), isLoading = true)
        // For a non-blank template this is the only emission, so collectors never receive the true
        // flag and the loading header stays in the list.
        emit(Pair(listOf(loadingHeader) + groupedLocalActivityLogs, false))
    }

}
