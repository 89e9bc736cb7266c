/*
 * Backs the session preview screen. It finds a session and its track from downloads or the
 * catalog, builds a SessionPreviewPresenter from requirement texts, tag names and titled elements,
 * and publishes it through LiveData, with isLoading set around the work. Both load methods run on
 * the IO dispatcher and store currentSession and currentTrack, which insertSessionComplete later
 * reads to build a completion and its sync record. completedSessionId goes from null (not looked
 * up yet) to either an empty string (nothing found) or a completion id. markAsCompleted only
 * inserts once it holds the empty string.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.adapters.session_preview.SessionPreviewState
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.extensions.update
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import java.util.UUID

class SessionPreviewViewModel(
        private val downloadManager: DownloadDataSource,
        private val catalogRepository: OGCatalogRepository,
        private val sessionManager: OGSessionManager
) : ViewModel() {

    /**
     * Starts null. loadSessionPreview compares its session id with the requested one to skip
     * repeated loads, and resets it to null before a new load.
     */
    val presenter = MutableLiveData<SessionPreviewPresenter?>(null)
    val isLoading = MutableLiveData<Boolean>(false)
    /**
     * Null means not looked up yet, an empty string means no completion was found, and any other
     * value is the id of a completion.
     */
    var completedSessionId = MutableLiveData<String?>(null)

    /**
     * Kept for insertSessionComplete, which copies both before it launches its write.
     */
    private var currentSession: OGSession? = null
    private var currentTrack: OGTrack? = null

    /**
     * A downloaded track is preferred, and the catalog is only asked when none is stored.
     * isSingleSession tells the catalog the id is a track id. Any exception is logged and becomes
     * null, so callers treat a failure the same as a missing track.
     */
    private suspend fun findTrack(sessionId: String, isSingleSession: Boolean): OGTrack? {
        return try {
            return downloadManager.getTrack(sessionId)
                    ?: catalogRepository.loadTrackFrom(sessionId, isTrackID = isSingleSession)
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            null
        }
    }

    private suspend fun resolveSession(sessionId: String, track: OGTrack?, isSingleSession: Boolean): OGSession? {
        // A single session, or a track with exactly one session, is taken from the track's session
        // list with no fetch. Otherwise the session is fetched by id. With isSingleSession true
        // and a null track the result is null.
        return if (isSingleSession || (track != null && track.sessionCount == 1)) track?.sessions?.first()
        else catalogRepository.fetchSession(sessionId)
    }

    /**
     * Loads the preview of a session through its expert track.
     * The session's premium flag is overwritten with the one of the track.
     */
    fun loadSessionExpertPreview(sessionId: String,
                                 isSingle:
                                 Boolean,
                                 session:
                                 OGSession?) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.update(true)

            this@SessionPreviewViewModel.currentSession = session

            // When a session is given, the expert track id comes from the cache lookup and may be
            // null. Without a session, sessionId itself is used as the track id.
            val expertTrackId = if (session != null)
                catalogRepository.findCacheExpertTrackID(session.objectId)
            else sessionId

            val track = if (expertTrackId == null) null else catalogRepository.downloadExpertTrack(expertTrackId)
            currentTrack = track

            session?.let { downloadManager.getDownloadedTrack(it.objectId) }
            // The passed session wins. Only when it is null is the session resolved from the
            // expert track or the catalog.
            val session = session ?: resolveSession(sessionId, track, isSingle)

            if (track != null && session != null) {
                // A null isPremium on the track counts as not premium.
                session.premium = track.isPremium == true
            }

            if (session == null) {
                isLoading.update(false)
                presenter.update(SessionPreviewState.EMPTY)
                return@launch
            }

            val tags = catalogRepository.downloadCommunityTags()

            val requirements = session.requirements?.mapNotNull {r -> r?.description}

            // Track tag ids are turned into community tag names, and ids with no matching tag are
            // dropped. Example: ids [t1, t9] with only t1 known give [name of t1].
            val trackTags = track?.tags?.mapNotNull { tagId ->
                tags.firstOrNull { element -> element.objectId == tagId }?.name
            }

            // Unlike loadSessionPreview, titled elements keep the session's own list order here.
            val previewElements = session.elements?.filter { element ->
                element.infoTitle != null
            }

            presenter.update(SessionPreviewPresenter(session, isSingle, requirements,
                    trackTags, previewElements, session.description))
            isLoading.update(false)
        }
    }

    fun loadSessionPreview(sessionId: String, isSingle: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.update(true)
            val viewPresenter = (presenter.value as SessionPreviewPresenter?)

            // Ends early when the presenter already shows this session id, so repeated calls for
            // one session do not reload it.
            if (viewPresenter?.session?.objectId == sessionId) {
                isLoading.update(false)
                return@launch
            }

            // Cleared first so observers stop showing the previous session while the new one
            // loads.
            this@SessionPreviewViewModel.presenter.update(null)

            // Only the first lookup is used for the session and its tags; the fallback is just stored
            val currentTrack = if (isSingle) findTrack(sessionId, true) else null
            this@SessionPreviewViewModel.currentTrack = currentTrack ?: findTrack(sessionId, isSingle)

            // Uses only the first lookup. For a non-single session that track is null, so the
            // session is always fetched from the catalog.
            val session = resolveSession(sessionId, currentTrack, isSingle)
            this@SessionPreviewViewModel.currentSession = session
            val downloadedTrack = try {
                downloadManager.getDownloadedTrack(sessionId)
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
                null
            }

            if (session == null) {
                isLoading.update(false)
                presenter.update(SessionPreviewState.EMPTY)
                return@launch
            }

            val tags = catalogRepository.downloadCommunityTags()

            val requirements = session.requirements?.mapNotNull { r -> r?.description }

            val trackTags = currentTrack?.tags?.mapNotNull { tagId ->
                tags.firstOrNull { element -> element.objectId == tagId }?.name
            }

            val previewElements =
                session.elements?.filter { element ->
                    element.infoTitle != null
                }

            val newPreviewElements: List<OGElement>


            // Build preview elements in the order given by the session graph
            if (previewElements.isNullOrEmpty()) newPreviewElements = emptyList()
            else {
                // Elements are indexed by objectId so that graph nodes and set entries can be
                // looked up. The filtered list above only decides whether the walk runs.
                val elements = hashMapOf<String, OGElement>()
                val previewElements = mutableListOf<OGElement>()

                session.elements?.forEach { element ->
                    elements[element.objectId] = element
                }

                // The walk starts at graph.head and follows node.next until it is null or empty. A
                // missing graph or node map leaves the list empty.
                session.graph?.let { graph ->
                    var nodeId: String? = graph.head
                    graph.nodes?.let { nodes ->
                        do {
                            val node = nodes[nodeId]!!
                            // A set node expands to its elements in the set's order, while any
                            // other node names one element directly. Either way only elements with
                            // an infoTitle are kept. Example: head a (a set of e1, e2), then b
                            // (element e3), with e2 untitled, gives [e1, e3].
                            if (node.type == "set") {
                                session.sets?.firstOrNull { it -> it.objectId == node.nodeId }?.let { set ->
                                    set.elements?.forEach { element ->
                                        elements[element]?.let { e ->
                                            if (e.infoTitle != null) previewElements += e
                                        }
                                    }

                                }
                            } else {
                                elements[node.nodeId]?.let { e ->
                                    if (e.infoTitle != null) previewElements += e
                                }
                            }
                            nodeId = node.next
                        } while (!nodeId.isNullOrEmpty())
                    }
                }

                newPreviewElements = previewElements.toList()
            }

            this@SessionPreviewViewModel.presenter.update(SessionPreviewPresenter(session, isSingle, requirements,
                    trackTags, newPreviewElements, session.description))

            isLoading.update(false)
        }
    }

    fun insertSessionComplete(): String {
        // Session and track are read now, before the coroutine runs. The UUID is returned at once
        // while the write goes on in the background.
        val currentSession = this.currentSession
        val currentTrack = this.currentTrack
        val objectId = UUID.randomUUID().toString()

        viewModelScope.launch {
            // Both readings are taken back to back, so their whole-second difference is normally
            // 0.
            val endDate = ZonedDateTime.now()
            val startDate = ZonedDateTime.now()
            val epochSecondEnd = endDate.toInstant().epochSecond
            val epochSecondStart = startDate.toInstant().epochSecond
            val elapsedTime = epochSecondEnd - epochSecondStart

            // A missing session or track is replaced by a default-constructed object so that a
            // completion can still be generated.
            val sessionComplete = OGSessionComplete.generateSessionComplete(currentSession
                    ?: OGSession(), currentTrack
                    ?: OGTrack())

            sessionComplete.objectId = objectId
            sessionComplete.elapsedTime = elapsedTime.toDouble()
            sessionComplete.goSession = currentSession?.type == GO_SESSION_TYPE

            // The completion is stored first, then a sync record that points to it through
            // localObjRef, and only then does a sync start.
            sessionManager.insertSessionComplete(currentSession ?: OGSession(), sessionComplete)

            val record = OGSyncRecord.generateSyncRecord(sessionComplete)
            record.localObjRef = objectId
            sessionManager.insertRecord(record)
            sessionManager.syncManager.sync()
        }

        return objectId
    }

    fun loadMarkAsCompletedSession(sessionId: String) {
        viewModelScope.launch {
            val completedSessions = sessionManager.loadMarkAsCompletedSession()
            // The latest entry matching by track id wins over one matching by session id. With
            // neither, an empty string marks the session as not completed.
            val latestCompletedTrack = completedSessions.findLast { track -> track.trackId == sessionId }
            val latestCompleted = completedSessions.findLast { session -> session.sessionId == sessionId }

            completedSessionId.update((latestCompletedTrack ?: latestCompleted)?.objectId ?: "")
        }
    }


    // Used by the session preview screen.

    /**
     * Marks the session completed when it is shown as not completed (an empty completedSessionId),
     * and then shows the new completion at once; otherwise loads the session's completed state.
     */
    fun markAsCompleted(sessionId: String) {
        // A null value (not looked up yet) takes the else branch, so the first call only loads the
        // state and a later call can insert.
        if (completedSessionId.value == "") {
            completedSessionId.update(insertSessionComplete())
        } else {
            loadMarkAsCompletedSession(sessionId)
        }
    }

    /**
     * The id of the session's completion, written now if the session has none yet.
     */
    fun sessionId(): String =
        completedSessionId.value?.takeIf { it.isNotEmpty() } ?: insertSessionComplete().also { completedSessionId.update(it) }

    companion object {
        /**
         * Compared with the session's type to set a completion's goSession flag.
         */
        const val GO_SESSION_TYPE = "og.go-session"
    }
}
