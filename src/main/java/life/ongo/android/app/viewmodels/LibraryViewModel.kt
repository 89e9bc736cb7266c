/*
 * Holds the library screen's state: two paged lists of library items (one over the whole library,
 * one over a filtered source) and live values for filters, tags, a loaded track, its sessions and
 * a single session. Filter setters store a value, adjust filterActive and call applyFilters.
 * applyFilters either hands new LibraryFilterParams to the filtered factory and invalidates its
 * data source, or invalidates the unfiltered source when every filter is clear. Both lists share
 * one boundary callback that sets lastPageLoaded, which refresh and applyFilters reset before
 * reloading. Track and session loads run in viewModelScope coroutines and clear their live values
 * first.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory
import life.ongo.android.app.datasources.library.LibraryFilterParams
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.downloads.DownloadResult
import library.adapters.LibraryItem
import life.ongo.android.app.models.api.community.OGCommunityTag
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository

class LibraryViewModel(
    libraryAllDataSourceFactory: LibraryAllDataSourceFactory,
    libraryFilteredDataSourceFactory: LibraryFilteredDataSourceFactory,
    downloadManager: DownloadDataSource,
    sessionDataRepository: SessionDataRepository,
    catalogRepository: OGCatalogRepository
) : ViewModel() {

    private val allDataSourceFactory = libraryAllDataSourceFactory
    private val filteredDataSourceFactory = libraryFilteredDataSourceFactory
    private val downloadManager = downloadManager
    private val sessionDataRepository = sessionDataRepository
    val catalogRepository = catalogRepository

    /**
     * Both are built once in init, and each emits a new PagedList when its factory's data source
     * is invalidated.
     */
    val allPagedList: LiveData<PagedList<LibraryItem>>
    val filteredPagedList: LiveData<PagedList<LibraryItem>>

    /**
     * Tells the screen which of the two lists applies; refresh sets it from hasNoFilters, while
     * the setters change it only in some cases.
     */
    val filterActive: MutableLiveData<Boolean>
    val queryLiveData: MutableLiveData<String?>
    val tagsLiveData: MutableLiveData<List<OGCommunityTag>>

    val trackLiveData: MutableLiveData<OGTrack?>
    /**
     * Index of the next session in the loaded track; it stays -1 until loadTrack gets it from the
     * session data repository.
     */
    val sessionIndexLiveData: MutableLiveData<Int>
    val sessionsLiveData: MutableLiveData<List<String>>
    val downloads: LiveData<List<DownloadResult>>
    val sessionLiveData: MutableLiveData<OGSession?>

    var pendingRequests = 0

    /** True while the view model loads the tag list. */
    val isLoading = MutableLiveData(false)

    // Set when the shown list has loaded its last item, cleared when the list reloads.
    private var lastPageLoaded = false
    /**
     * Both paged lists share this callback, so whichever list reaches its end sets the flag; an
     * empty result also counts as the last page, through onZeroItemsLoaded.
     */
    private val lastPageCallback = object : PagedList.BoundaryCallback<LibraryItem>() {
        override fun onZeroItemsLoaded() {
            lastPageLoaded = true
        }

        override fun onItemAtEndLoaded(itemAtEnd: LibraryItem) {
            lastPageLoaded = true
        }
    }
    // Assigning a field keeps the list as it is; the set functions below also apply the filters.
    @set:JvmName("assignDownloadedOnly")
    var downloadedOnly = false
    @set:JvmName("assignQuery")
    var query: String? = null
    @set:JvmName("assignTags")
    var tags: List<String>? = null
    @set:JvmName("assignDurationFilter")
    var durationFilter: Int? = null
    @set:JvmName("assignCategoryFilter")
    var categoryFilter: String? = null

    init {
        // With a page size of 1, each page holds one item, and with placeholders off the list
        // holds only loaded items.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(1).build()
        allPagedList = LivePagedListBuilder(
            libraryAllDataSourceFactory, config
        ).setBoundaryCallback(lastPageCallback).build()
        filteredPagedList = LivePagedListBuilder(
            libraryFilteredDataSourceFactory, config
        ).setBoundaryCallback(lastPageCallback).build()

        filterActive = MutableLiveData<Boolean>(false)
        queryLiveData = MutableLiveData()
        tagsLiveData = MutableLiveData(emptyList())

        trackLiveData = MutableLiveData()
        sessionIndexLiveData = MutableLiveData(-1)
        sessionsLiveData = MutableLiveData(emptyList())
        // Comes straight from the download source, so it updates without any call from this class.
        downloads = downloadManager.observeAllDownloads()
        sessionLiveData = MutableLiveData()
    }

    /**
     * For a single, or for a track with exactly one session, the first session is taken whatever
     * sessionId is; otherwise the session is looked up in the track's packs. A null track gives
     * null either way.
     */
    private suspend fun findSession(sessionId: String, isSingle: Boolean): OGSession? {
        val track = findTrack(sessionId, isSingle)
        return if (isSingle || (track != null && track.sessionCount == 1)) {
            track?.sessions?.first()
        } else {
            track?.findSessionInPacks(sessionId)
        }
    }

    /**
     * A downloaded copy comes first; the catalog is asked only when the download source returns
     * null, and previewOnly is passed through to it.
     */
    private suspend fun findTrack(trackId: String, previewOnly: Boolean): OGTrack? {
        return downloadManager.getTrack(trackId)
            ?: catalogRepository.loadTrackFrom(trackId, previewOnly)
    }

    /**
     * The tag list is emptied first so the screen clears while loading, and postValue is used
     * because setValue only works on the main thread.
     */
    fun loadTags() {
        viewModelScope.launch(Dispatchers.IO) {
            // runs off the main thread
            isLoading.postValue(true)
            tagsLiveData.postValue(emptyList())
            val result = catalogRepository.fetchLibraryTagsList()
            tagsLiveData.postValue(result)
            isLoading.postValue(false)
        }
    }

    /**
     * Only null counts as unset, so an empty query string or an empty tag list still makes this
     * false.
     */
    fun hasNoFilters(): Boolean {
        return !this.downloadedOnly && query == null && tags == null
                && durationFilter == null && categoryFilter == null
    }

    /**
     * The catalog cache is cleared before invalidating so reloaded pages are fetched again. Unlike
     * applyFilters, this does not rebuild the params, so the filtered source reloads with the
     * params set last.
     */
    fun refresh() {
        catalogRepository.clearLibraryCache()
        lastPageLoaded = false
        if (!hasNoFilters()) {
            filterActive.value = true
            filteredDataSourceFactory.dataSource?.invalidate()
        } else {
            filterActive.value = false
            allDataSourceFactory.getDataSource()?.invalidate()
        }
    }

    /**
     * filterActive only moves in the direction of the change: setting a value can make it true,
     * and clearing the last filter makes it false. For example, with a query set, clearing the
     * duration leaves hasNoFilters false, so filterActive keeps its old value.
     */
    fun setDurationFilter(filter: Int?) {
        durationFilter = filter
        // update the filter state
        val noFilters = hasNoFilters()
        if (filter != null && !noFilters) {
            filterActive.value = true
        } else if (filter == null && noFilters) {
            filterActive.value = false
        }
        // re-apply all filters
        applyFilters()
    }

    /**
     * Same filterActive rule as setDurationFilter, and the category is also written to
     * queryLiveData.
     */
    fun setCategoryFilter(filter: String?) {
        categoryFilter = filter
        // update the filter state
        val noFilters = hasNoFilters()
        if (filter != null && !noFilters) {
            filterActive.value = true
        } else if (filter == null && noFilters) {
            filterActive.value = false
        }
        queryLiveData.value = filter
        applyFilters()
    }

    fun setQuery(search: String?) {
        // update state
        query = search
        // update the filter state
        val noFilters = hasNoFilters()
        if (search != null && !noFilters) {
            filterActive.value = true
        } else if (search == null && noFilters) {
            filterActive.value = false
        }
        applyFilters()
    }

    /**
     * Here false plays the part of null in the filterActive rule.
     */
    fun setDownloadedOnly(filter: Boolean) {
        downloadedOnly = filter
        // update the filter state
        val noFilters = hasNoFilters()
        if (filter && !noFilters) {
            filterActive.value = true
        } else if (!filter && noFilters) {
            filterActive.value = false
        }
        applyFilters()
    }

    /**
     * An empty list is not null, so it still counts as a filter and keeps the filtered list in
     * use.
     */
    fun setTags(selectedTags: List<String>?) {
        tags = selectedTags
        // update the filter state
        val noFilters = hasNoFilters()
        if (selectedTags != null && !noFilters) {
            filterActive.value = true
        } else if (selectedTags == null && noFilters) {
            filterActive.value = false
        }
        applyFilters()
    }

    /**
     * Resets lastPageLoaded because the reloaded list starts again from its first page. The params
     * go onto the factory before the current data source is invalidated, so they are in place when
     * the list reloads.
     */
    fun applyFilters() {
        lastPageLoaded = false
        if (!hasNoFilters()) {
            val params = LibraryFilterParams(
                showDownloads = downloadedOnly,
                searchQuery = query,
                filteredTags = tags,
                duration = durationFilter,
                filterType = categoryFilter
            )
            filteredDataSourceFactory.params = params
            filteredDataSourceFactory.dataSource?.invalidate()
        } else {
            allDataSourceFactory.getDataSource()?.invalidate()
        }
    }

    /**
     * All three values are cleared first. The index and sessions are then set before the track, so
     * an observer reacting to trackLiveData finds them already filled.
     */
    fun loadTrack(trackId: String) {
        viewModelScope.launch {
            trackLiveData.value = null
            sessionsLiveData.value = emptyList()
            sessionIndexLiveData.value = -1
            val track = catalogRepository.downloadTrack(trackId)
            val sessions = sessionDataRepository.sessionCompletes(trackId)
            sessionIndexLiveData.value = sessionDataRepository.nextSessionIndex(trackId)
            sessionsLiveData.value = sessions
            trackLiveData.value = track
        }
    }

    /**
     * The session is nulled first so observers can show loading; isSingle decides in findSession
     * whether the first session is taken.
     */
    fun loadSession(sessionId: String, isSingle: Boolean) {
        viewModelScope.launch {
            sessionLiveData.value = null
            val session = findSession(sessionId, isSingle)
            sessionLiveData.value = session
        }
    }

    /**
     * If the catalog returns no track, the coroutine returns and the session stays null. For
     * example, in a track of 3 sessions, an index of 2 gives nextIndex 3, which is not below 3, so
     * no session is set.
     */
    fun loadNextSession(lastSessionId: String, isSingle: Boolean) {
        viewModelScope.launch {
            sessionLiveData.value = null
            val track = catalogRepository.loadTrackFrom(lastSessionId, isSingle) ?: return@launch
            val index = track.findIndexOfSession(lastSessionId)
            val nextIndex = index + 1
            if (nextIndex < track.sessionCount) {
                val session = track.findSessionAtIndex(nextIndex)
                sessionLiveData.value = session
            }
        }
    }

    fun findTrackPreview(sessionId: String) {
        viewModelScope.launch {
            val preview = catalogRepository.loadTrackPreview(sessionId)
        }
    }

    // Used by the library screen.

    /**
     * Reloads the page from the empty state or a pull: the tag list and the shown list.
     */
    fun refreshPage() {
        // loadTags runs in its own coroutine, so refresh goes ahead without waiting for the tags.
        loadTags()
        refresh()
    }

    /**
     * Whether the shown list has loaded its last page, so no loading row is needed.
     */
    fun isLastPage(): Boolean = lastPageLoaded

    /**
     * A text search from the search field; null clears it.
     */
    fun search(query: String?) {
        // Goes through setQuery, so filterActive and the list update as for any other filter
        // change.
        setQuery(query)
    }
}
