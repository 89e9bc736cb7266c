/*
 * Fetches catalog content (tracks, program tracks, sessions, community tags, library pages, search
 * results and expert tracks) from ContentApi on the IO dispatcher, keeping in-memory caches in
 * concurrent maps. Network failures are logged through ErrorLogger and returned as null or an
 * empty list rather than thrown. downloadTrack fills trackDownloadCache. loadTrackPreview fills
 * expertProgramTrackCache and expertTrackIDCache, and findCacheExpertTrackID only reads the
 * latter, so a preview must be loaded before a session can be mapped back to its track. The paging
 * loaders pass isLoading with true before their request and false after it.
 */
package life.ongo.android.app.repositories

import androidx.activity.s
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.service.ContentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import library.adapters.LibraryItem
import life.ongo.android.app.models.api.community.OGCommunityTag
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.services.retrofit.CommunityTagDownload
import java.util.concurrent.ConcurrentHashMap
import logging.ErrorLogger

class OGCatalogRepository(private val catalogService: ContentApi) {

    /**
     * Declared as read-only LiveData with an initial value of false. It is handed to s.u0 with
     * true and false around each library, search and expert page load.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Only the first page of a search updates it, passing whether that page's results were empty.
     */
    var isSearchFound: LiveData<Boolean> = MutableLiveData(false)

    // Library pages keyed by page number.
    private val allPageCache = ConcurrentHashMap<Int, List<LibraryItem>>()
    /**
     * Holds tracks keyed by track ID or session ID, whichever downloadTrack used as its id.
     */
    private val trackDownloadCache = ConcurrentHashMap<String, OGTrack>()
    private val programTrackDownloadCache: ConcurrentHashMap<String, OGProgramTrack> =
        ConcurrentHashMap()
    private val expertProgramTrackCache: ConcurrentHashMap<String, OGProgramTrack> =
        ConcurrentHashMap()
    /**
     * Maps a session objectId to the ID of the expert track whose preview listed it.
     */
    private val expertTrackIDCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    // ── Tracks and sessions ──────────────────────────────────────────────────

    suspend fun downloadProgramTrack(trackId: String): OGProgramTrack? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                programTrackDownloadCache[trackId] ?: catalogService.downloadProgramTrack(trackId)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    /**
     * Returns null without a request when both IDs are null. A cached hit returns before the
     * service is called, and only non-null results are cached.
     */
    suspend fun downloadTrack(trackId: String? = null, sessionId: String? = null): OGTrack? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The track ID takes precedence as cache key over the session ID.
                val id = trackId ?: sessionId ?: return@withContext null

                trackDownloadCache[id]?.let { return@withContext it }
                (if (sessionId != null) catalogService.downloadSessionTrack(id)
                else catalogService.downloadTrack(id))
                    ?.let { track -> trackDownloadCache[id] = track
                    track
                    }

            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }


    /**
     * Tries the lookup matching isTrackID first, then the other kind, so a miss can cost two
     * requests. Both attempts go through downloadTrack's caching and error handling.
     */
    suspend fun loadTrackFrom(id: String, isTrackID: Boolean): OGTrack? {
        val track = if (isTrackID) downloadTrack(trackId = id) else downloadTrack(sessionId = id)
        track?.let { return it }
        // Fall back to treating the ID as the other kind.
        return if (isTrackID) downloadTrack(sessionId = id) else downloadTrack(trackId = id)
    }

    suspend fun loadTrackPreview(trackId: String): OGProgramTrack? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // A cached preview skips the request, but the session mapping below is still
                // walked for it.
                val fetch = expertProgramTrackCache[trackId] ?: catalogService.getTrackPreview(trackId)
                fetch?.also { trackDownloaded ->
                    if (!expertProgramTrackCache.containsKey(trackId))
                        expertProgramTrackCache[trackId] = trackDownloaded

                    // The first track seen for a session keeps the mapping, so a session listed in
                    // several previews resolves to whichever preview was loaded first.
                    trackDownloaded.sessions?.forEach { og ->
                        if (!expertTrackIDCache.containsKey(og.objectId)) {
                            expertTrackIDCache[og.objectId] = trackId
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    /**
     * Not cached, so every call makes a request.
     */
    suspend fun fetchSession(sessionId: String): OGSession? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                catalogService.session(sessionId)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }

    // ── Community tags ───────────────────────────────────────────────────────

    suspend fun downloadCommunityTags(): List<CommunityTagDownload> =
        withContext(Dispatchers.IO) {
            // An empty list means "not fetched yet", so an empty or failed response is fetched
            // again on the next call.
            return@withContext if (downloadTagsCache.isNotEmpty())
                downloadTagsCache else
                try {
                    catalogService.downloadCommunityTags()
                        .also { data ->
                            downloadTagsCache = data
                        }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    emptyList()
                }
        }

    /**
     * Declared after its only reader, which is fine because it is initialised at construction,
     * before any call can run.
     */
    private var downloadTagsCache: List<CommunityTagDownload> = listOf()

    // ── Library ──────────────────────────────────────────────────────────────

    suspend fun fetchLibraryAll(page: Int): List<LibraryItem> =
        withContext(Dispatchers.IO) {
            // Paired with the false call after the outer try. Since that try catches Exception,
            // the false call is reached on failure as well.
            s.u0(isLoading, true)
            val items = try {
                val cachedPage = try {
                    allPageCache[page]
                } catch(e: Exception){
                    ErrorLogger.log(e)
                    null
                }

                cachedPage ?: run {
                    val fresh = mutableListOf<LibraryItem>()
                    // Page 1 always starts with LibraryItem(1, null) ahead of the fetched items.
                    // The cached page includes it, so a cache hit returns the same shape.
                    if (page == 1) fresh.add(LibraryItem(1, null))
                    catalogService.libraryAll(page = page).let {
                        fresh.addAll(it.map { response ->  response.toLibraryCatalogItem() })
                    }
                    // Only successful pages are stored, so a failed page is requested again on the
                    // next call.
                    fresh.also { allPageCache[page] = it }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            s.u0(isLoading, false)
            return@withContext items
        }

    /**
     * Empties only the library pages. Track, preview and tag caches are kept.
     */
    fun clearLibraryCache() {
        allPageCache.clear()
    }

    //Find track ID of sessionID (for expert mode)
    fun findCacheExpertTrackID(sessionId: String): String? = expertTrackIDCache[sessionId]

    // ── Search ───────────────────────────────────────────────────────────────

    suspend fun fetchLibrarySearch(
        page: Int,
        query: String? = null,
        tags: List<String>? = null,
        duration: Int? = null,
        type: String? = null,
    ): List<LibraryItem> = withContext(Dispatchers.IO) {
        s.u0(isLoading, true)
        val items =  try {
            // Builds a window of five either side of the duration, clamped at zero: for 3 it gives
            // 0 to 8, and for 20 it gives 15 to 25. A null duration sends no bounds.
            val durationMin = duration?.let { maxOf(0, it - 5) }
            val durationMax = duration?.let { maxOf(maxOf(0, it - 5), it + 5) }

            val fresh = mutableListOf<LibraryItem>()
            // Same leading item as fetchLibraryAll, but search results are not cached.
            if (page == 1) fresh.add(LibraryItem(1, null))
            catalogService.librarySearch(
                page        = page,
                query       = query ?: "",
                tags        = tags,
                durationMin = durationMin,
                durationMax = durationMax,
                type        = type,
            ).let { response ->
                val items = response.results.map { it.toLibraryCatalogItem() }
                if(page == 1){
                    // Later pages leave isSearchFound as the first page set it.
                    s.u0(isSearchFound, items.isEmpty())
                }
                fresh.addAll(items)
            }
            fresh
        } catch (e: Exception) {
            ErrorLogger.log(e)
            emptyList()
        }
        s.u0(isLoading, false)
        return@withContext items
    }

    suspend fun fetchLibraryTagsList(): List<OGCommunityTag> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                catalogService.libraryTagsList()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                listOf()
            }
        }

    // ── Expert / track ────────────────────────────────────────────────────────

    suspend fun getExpertTracks(page: Int, query: String? = null,
                                duration: Int? = null): List<LibraryItem> =
        withContext(Dispatchers.IO) {
            s.u0(isLoading, true)
            val items = try {
                val durationMax = duration?.let { maxOf(maxOf(0, it - 5), it + 5) }

                val fresh = mutableListOf<LibraryItem>()
                // With no query it lists expert tracks, otherwise it searches them. Both requests
                // ask for 25 per page and add no leading item. A null response or a null track
                // list yields an empty page.
                if(query == null) {
                    catalogService.getExpertTrack(page, 25)?.tracks?.let {
                        fresh.addAll(it.map { track -> track.renderCataLogItem() })
                    }
                } else {
                    catalogService.expertTrackSearch(page, 25, query)?.tracks?.let {
                        fresh.addAll(it.map { track -> track.renderCataLogItem() })
                    }
                }
                fresh
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            s.u0(isLoading, false)
            return@withContext items
        }

    /**
     * Goes through loadTrackPreview, so it also fills the preview cache and the session-to-track
     * mapping. The outer catch covers failures in renderOGTrack, since loadTrackPreview already
     * catches its own.
     */
    suspend fun downloadExpertTrack(trackId: String): OGTrack? = withContext(Dispatchers.IO) {
        return@withContext try {
            loadTrackPreview(trackId)?.renderOGTrack()
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }

}
