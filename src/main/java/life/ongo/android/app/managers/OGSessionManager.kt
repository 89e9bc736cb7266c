/*
 * Loads a session's track, keeps only the elements whose conditions pass, and publishes them in
 * display order. It also tracks the user's page progress, gathers activity logs and records the
 * finished session. initializeSession fetches the track and sets currentTrack, currentSession and
 * sessionInstanceId; it then calls evaluateElements to fill the element maps and elementsLiveData,
 * and loads or creates sessionProgress. The later calls read that shared state:
 * saveSessionProgress, saveSessionProgressElement, logActivities and completeSession. They act on
 * nothing, or on partial data, until the background load has set it. LiveData posts carry load
 * status, found progress and the element list to observers.
 */
package life.ongo.android.app.managers

import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGSessionSet
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.session.SessionCompleteGraph
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.OGConditionUtil
import graph.SessionGraphTraverser
import app.database.SessionDao
import app.models.OGDataSample
import app.database.SessionSyncStore
import prefs.SessionPreferences
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

class OGSessionManager(
    private val conditionUtil: OGConditionUtil,
    val trackVariableRepository: OGTrackVariableRepository,
    private val catalogRepository: OGCatalogRepository,
    private val sessionDataRepository: SessionDataRepository,
    val syncManager: OGSyncManager,
    private val syncDao: SessionSyncStore,
    private val sessionDataDao: SessionDao,
    private val prefsUtil: SessionPreferences,
    private val sessionDownloadManager: DownloadDataSource,
    val moshi: Moshi
) {
    /**
     * Holds the elements that passed their conditions, keyed by objectId; the graph traverser
     * receives these keys. Each evaluateElements call replaces the whole map.
     */
    private var elementsByObjectId: ConcurrentHashMap<String, OGElement> = ConcurrentHashMap()
    /**
     * Holds the same passing elements keyed by ordering. If two elements share an ordering value,
     * only one survives, and which one depends on which concurrent write lands last.
     */
    private var elementsByOrdering: ConcurrentHashMap<Int, OGElement> = ConcurrentHashMap()

    /**
     * Starts as LOADING; initializeSession posts LOADED when a track was found, or ERROR when none
     * was.
     */
    var statusLiveData: MutableLiveData<Status> = MutableLiveData(Status.LOADING)
    /**
     * Posted true by checkSessionProgress only when stored progress exists for the user and
     * session.
     */
    var progressFoundLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var sessionCompletedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var currentTrack: OGTrack? = null
    var currentSession: OGSession? = null
    /**
     * A new random UUID on every load; completeSession uses it as the completion's objectId and
     * returns it.
     */
    var sessionInstanceId: String? = null
    var elements: List<OGElement>?  = null
    var sessionSets: List<OGSessionSet>? = null
    /**
     * Set again once loading finishes, so the elapsed time in completeSession excludes fetch time.
     */
    var startTime: ZonedDateTime = ZonedDateTime.now()
    var sessionProgress: OGSessionProgress? = null
    /**
     * Set only when stored progress was found; while it is null, saveSessionProgressElement does
     * nothing.
     */
    var compactElements: List<OGCompactSessionElement>? = null

    /**
     * Receives the visible elements in display order from evaluateElements.
     */
    var elementsLiveData: MutableLiveData<List<OGElement>?> = MutableLiveData(null)

    /**
     * Holds an empty traverser built from null until a graph-based session is evaluated;
     * completeSession reads its graph.
     */
    var sessionGraph : SessionGraphTraverser = SessionGraphTraverser(null)

    /** The track being played, under the name the pager's observer reads. */
    val currentItem: OGTrack?
        get() = currentTrack

    /** The graph traversal, under the name the pager's observer reads. */
    val sessionData: SessionGraphTraverser
        get() = sessionGraph
    /**
     * Cleared per new session, filled by logActivities, and attached to the completion summary.
     */
    var activityLogs: ArrayList<OGActivityLog> = arrayListOf()
    /**
     * completeSession saves only the values that are OGDataSample; other value types are ignored
     * there.
     */
    var pendingData: LinkedHashMap<Any, Any> = linkedMapOf()

    /**
     * An element with no conditions is always included. The strings "and" and "or" choose how the
     * conditions combine. Any other join value, including null, excludes an element that has
     * conditions: conditionJoin "xor" with one condition gives false, so the element is never
     * stored.
     */
    private suspend fun evaluateSingleElement(element: OGElement) {
        val conditions = element.conditions
        val joinType = element.conditionJoin
        val shouldInclude =
            when {
                conditions.isNullOrEmpty() -> true
                joinType == "and" -> conditionUtil.evaluateConditionsWithAnd(conditions)
                joinType == "or" -> conditionUtil.evaluateConditionsWithOr(conditions)
                else -> false
            }
        if (shouldInclude) {
            elementsByObjectId[element.objectId] = element
            elementsByOrdering[element.ordering] = element
        }
    }

    /**
     * Filters the elements concurrently on the Default dispatcher, then posts them ordered either
     * by graph traversal or by their ordering value.
     */
    suspend fun evaluateElements() {
        withContext(Dispatchers.Default) {
            conditionUtil.trackId = currentTrack?.objectId
            val elements = elements ?: listOf()

            // Fresh maps keep elements from a previously loaded session out of this result.
            elementsByObjectId = ConcurrentHashMap()
            elementsByOrdering = ConcurrentHashMap()
            // This inner withContext returns only after every launched child finishes, so both
            // maps are complete before they are read below.
            withContext(Dispatchers.Default) {
                elements.forEach { element ->
                    launch {
                        evaluateSingleElement(element)
                    }
                }
            }

            // A missing apiVersion counts as 0, which always takes the ordering branch.
            val trackApiVersion = currentTrack?.apiVersion ?: 0
            val graphHead = currentSession?.graph?.head
            val graphNodes = currentSession?.graph?.nodes
            val hasValidGraph = graphHead != null && !graphNodes.isNullOrEmpty()

            // Graph-based sessions are ordered by graph traversal, others by element ordering
            if (trackApiVersion >= 7 && hasValidGraph) {
                // The traversal yields ids. mapNotNull drops any id that has no element in the
                // full list, so the list follows traversal order and can contain revisits.
                val objectElements = this@OGSessionManager.elements ?: listOf()
                // Only the ids of elements that passed their conditions are handed to the
                // traverser.
                val traverser = SessionGraphTraverser(currentSession, elementsByObjectId.keys)
                sessionGraph = traverser
                elementsLiveData.postValue(
                    traverser.graphTraversal.mapNotNull { id ->
                        objectElements.find { it.objectId == id }
                    }
                )
            } else {
                // toSortedMap sorts the keys ascending, so orderings 3, 1 and 2 are posted as the
                // elements for 1, 2 and 3.
                elementsLiveData.postValue(elementsByOrdering.toSortedMap().values.toList())
            }
        }
    }

    enum class Status {
        LOADING,
        LOADED,
        ERROR
    }

    /**
     * Asking for the session that is already current returns at once with no reload. Otherwise the
     * per-session state is reset synchronously before the background load starts.
     */
    fun initializeSession(
        sessionId: String,
        isExpert: Boolean
    ) {
        if (sessionId == currentSession?.objectId) {
            return
        }
        startTime = ZonedDateTime.now()
        activityLogs = arrayListOf()
        pendingData = linkedMapOf()
        sessionGraph = SessionGraphTraverser(null)

        // This scope is not tied to any lifecycle; results reach the UI only through the LiveData
        // posts.
        CoroutineScope(Dispatchers.IO).launch {
            var track: OGTrack? = null
            // Expert sessions first try a cached expert track id; the downloads source and then
            // the catalog download are the fallbacks whenever the earlier step yields null.
            if (isExpert) {
                track =
                    catalogRepository.findCacheExpertTrackID(sessionId)
                        ?.let { catalogRepository.downloadExpertTrack(it) }
            }
            track = track ?: sessionDownloadManager.getTrack(sessionId)
            if (track == null) {
                track = catalogRepository.downloadTrack(sessionId = sessionId)
            }
            currentTrack = track
            currentSession = track?.findSessionInPacks(sessionId)
            sessionInstanceId = UUID.randomUUID().toString()
            if (track != null) {
                track.variables?.let { initializeTrackVariables(it) }
                var tempElements: List<OGElement> = listOf()
                var tempSets: List<OGSessionSet> = listOf()
                // The search takes the first matching session across the packs; break@packLoop
                // leaves both loops at once.
                track.packs?.let { packs ->
                    @Suppress("ktlint:standard:if-else-wrapping")
                    packLoop@ for (pack in packs) {
                        val sessions = pack.sessions ?: continue
                        for (session in sessions) {
                            if (session.objectId == sessionId) {
                                // If the matching session has null elements, continue moves to the
                                // next session in the same pack. tempElements then stays empty
                                // unless a later session with the same id has elements.
                                tempElements = session.elements ?: continue
                                tempSets = session.sets ?: listOf()
                                break@packLoop
                            }
                        }
                    }
                }
                elements = tempElements
                sessionSets = tempSets

                // elementsLiveData is posted inside evaluateElements before LOADED, so observers
                // reacting to LOADED can find the elements.
                evaluateElements()
                startTime = ZonedDateTime.now()
                statusLiveData.postValue(Status.LOADED)
            } else {
                statusLiveData.postValue(Status.ERROR)
            }
            // This runs even when no track was found; currentSession is then null and the check
            // returns at once.
            checkSessionProgress(currentSession)
        }
    }

    /**
     * Every variable gets one new instance with a random id, owned by the current user.
     */
    private suspend fun initializeTrackVariables(trackVariables: List<OGTrackVariable>) {
        trackVariableRepository.initializeVariables(trackVariables)
        val trackVariableInstances =
            trackVariables.map { it ->
                OGTrackVariableInstance().apply {
                    objectId = UUID.randomUUID().toString()
                    owner = OGUser.currentUserId
                    this.variable = it.objectId
                }
            }
        trackVariableRepository.initializeInstances(trackVariableInstances)
    }

    /**
     * Failures are logged and swallowed, so callers never see an exception from the save.
     */
    suspend fun insertRecord(record: OGSyncRecord) {
        withContext(Dispatchers.IO) {
            try {
                syncDao.saveSyncRecord(record)
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logException(ex)
            }
        }
    }

    /**
     * The completion is written first. If that insert throws, the progress deletion is skipped and
     * the error is only logged.
     */
    suspend fun insertSessionComplete(
        session: OGSession,
        sessionComplete: OGSessionComplete
    ) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.insertSessionComplete(sessionComplete)
                deleteSessionProgress(session)
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logException(ex)
            }
        }
    }

    /**
     * This reloads progress for the given session first, so deleteProgress gets that session's
     * stored record. When none is stored, it gets the freshly built object instead.
     */
    private suspend fun deleteSessionProgress(session: OGSession) {
        checkSessionProgress(session)
        sessionProgress?.let { sessionDataRepository.deleteProgress(it) }
    }

    /**
     * Returns with no change when there is no user id or no session id. Otherwise sessionProgress
     * always ends non-null.
     */
    private suspend fun checkSessionProgress(session: OGSession?) {
        val userId = prefsUtil.userId ?: return
        val sessionId = session?.objectId ?: return
        val progressWithElements =
            sessionDataRepository.getSessionProgressWithElements(
                userId,
                sessionId
            )?.firstOrNull()
        if (progressWithElements != null) {
            sessionProgress = progressWithElements.sessionProgress
            compactElements = progressWithElements.elements
            progressFoundLiveData.postValue(true)
        } else {
            sessionProgress =
                OGSessionProgress().apply {
                    this.user = userId
                    this.sessionId = sessionId
                    this.pageIndex = 0
                }
        }
    }

    /**
     * If the session or track is missing, this clears the session prefs and returns the instance
     * id, or "" when that id is null. A missing instance id returns "". A session started at
     * 10:00:00 and ended at 10:05:30 gives elapsedTime 330.0.
     */
    suspend fun completeSession(): String {
        val session =
            currentSession ?: run {
                prefsUtil.clearSession()
                return sessionInstanceId ?: ""
            }
        val track = currentTrack ?: run {
            prefsUtil.clearSession()
            return sessionInstanceId ?: ""
        }
        val trackInstanceId =
            sessionInstanceId ?: run {
                prefsUtil.clearSession()
                return ""
            }
        val endTime = ZonedDateTime.now()
        // Only whole epoch seconds are compared, so fractions of a second are dropped.
        val timeDiff =
            (endTime.toInstant().epochSecond - startTime.toInstant().epochSecond).toDouble()
        val sessionCompleteSummary = OGSessionCompleteSummary()
        sessionCompleteSummary.elements = elements
        sessionCompleteSummary.sets = sessionSets
        val jsonGraph =
            SessionCompleteGraph().apply {
                head = sessionGraph.graph?.head
                nodes = sessionGraph.graph?.nodes?.values?.toList()
            }
        sessionCompleteSummary.jsonGraph = jsonGraph
        sessionCompleteSummary.activityLogs = activityLogs

        val sessionComplete = OGSessionComplete.generateSessionComplete(session, track)
        sessionComplete.objectId = trackInstanceId
        sessionComplete.elapsedTime = timeDiff
        sessionComplete.trackSessionSummary = sessionCompleteSummary
        // goSession is true only for the exact type string "og.go-session".
        sessionComplete.goSession = session.type == "og.go-session"

        sessionDataRepository.saveSessionComplete(session.objectId, sessionComplete)
        sessionProgress?.let { sessionDataRepository.deleteProgress(it) }

        androidx.compose.material.x.D(
            "session-completed",
            mapOf(
                "title" to (track.title ?: ""),
                "programID" to track.objectId,
                "authorName" to (track.catalogAuthorName ?: ""),
                "category" to (track.category ?: ""),
                "session" to (session.title ?: ""),
                "sessionID" to session.objectId,
                "isPremium" to session.isPremium
            )
        )
        // The sync record points back to the completion through the instance id. A failed save is
        // logged, and completion carries on.
        val record = OGSyncRecord.generateSyncRecord(sessionComplete)
        record.localObjRef = trackInstanceId
        try {
            syncDao.saveSyncRecord(record)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }

        // Mindfulness samples queued while playing are stored with the completion.
        sessionDataRepository.saveDataSamples(pendingData.values.filterIsInstance<OGDataSample>())

        // The sync manager is flushed before the session prefs are cleared and the id is returned.
        syncManager.flush()
        prefsUtil.clearSession()

        return trackInstanceId
    }

    /**
     * Returns an empty list if reading the stored completions fails.
     */
    suspend fun loadMarkAsCompletedSession(): List<OGSessionComplete> {
        return withContext(Dispatchers.IO) {
            try {
                syncDao.getAllSessionCompletes()
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logException(ex)
                listOf()
            }
        }
    }

    /**
     * Stamps owner, session, track and time onto the passed logs in place on the calling thread
     * and keeps them in memory. Persisting, sync records and the sync start then run in the
     * background.
     */
    fun logActivities(logs: List<OGActivityLog>) {
        val trackId = currentTrack?.objectId
        val sessionId = currentSession?.objectId

        logs.forEach {
            it.owner = OGUser.currentUserId
            it.sessionId = sessionId
            it.trackId = trackId
            it.date = ZonedDateTime.now()
        }
        activityLogs.addAll(logs)

        CoroutineScope(Dispatchers.IO).launch {
            sessionDataRepository.saveActivityLogs(logs)
            // Each log has its own try, so one failed sync-record save does not stop the rest.
            // Sync starts only after all of them are handled.
            logs.forEach { log ->
                val activitySync = OGSyncRecord.generateSyncRecord(log)
                activitySync.localObjRef = log.objectId
                try {
                    syncDao.saveSyncRecord(activitySync)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
                androidx.compose.material.x.D(
                    "activity-complete",
                    mapOf(
                        "title" to (currentTrack?.title ?: ""),
                        "programID" to (currentTrack?.objectId ?: ""),
                        "authorName" to (currentTrack?.catalogAuthorName ?: ""),
                        "category" to (currentTrack?.category ?: ""),
                        "session" to (currentSession?.title ?: ""),
                        "sessionID" to (currentSession?.objectId ?: ""),
                        "activity" to log.objectId
                    )
                )
            }
            // Sync starts once, in activity-log mode, after the whole batch.
            syncManager.startSync(OGSyncMode.ActivityLogs)
        }
    }

    /**
     * The stored page index never goes down. With 5 stored, a call with 3 keeps 5 and a call with
     * 7 saves 7; a null stored value counts as 0.
     */
    fun saveSessionProgress(pageIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val sessionProgress = sessionProgress ?: return@launch
            val sessionPageIndex = sessionProgress.pageIndex
            sessionProgress.pageIndex = max(pageIndex, sessionPageIndex ?: 0)
            sessionDataRepository.saveSessionProgress(sessionProgress)
        }
    }

    /**
     * Does nothing unless stored progress was found. An existing compact entry for the same
     * element id is updated; otherwise a new one is made. The whole element is serialized to JSON
     * with Moshi.
     */
    fun saveSessionProgressElement(element: OGElement) {
        val compactElements = compactElements ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val adapter = moshi.adapter(OGElement::class.java)
            val compactSessionElement =
                compactElements.find {
                    it.elementId == element.objectId
                } ?: OGCompactSessionElement()
            compactSessionElement.sessionProgressId = sessionProgress?.objectId
            compactSessionElement.type = element.type
            compactSessionElement.elementId = element.objectId
            compactSessionElement.data = adapter.toJson(element)
            sessionDataRepository.saveSessionElementProgress(compactSessionElement)
        }
    }
}
