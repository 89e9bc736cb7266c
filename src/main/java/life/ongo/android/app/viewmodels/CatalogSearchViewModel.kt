package life.ongo.android.app.viewmodels

import androidx.activity.s
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import library.adapters.LibraryItem
import life.ongo.android.app.datasources.library.ExpertTrackDataSourceFactory
import life.ongo.android.app.datasources.library.FilteredTrackDataSourceFactory
import life.ongo.android.app.datasources.settings.SearchSettings
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.utils.Event

/**
 * <h1>CatalogSearchViewModel</h1>
 *
 * Module    : Catalogs View
 * <p>
 * This is the view model for the catalog search feature
 */
class CatalogSearchViewModel(
    private val settingExpertTrackDataSourceFactory: ExpertTrackDataSourceFactory,
    private val settingFilteredTrackDataSourceFacetory: FilteredTrackDataSourceFactory,
    val catalogRepository: OGCatalogRepository
) : ViewModel() {

    /**
     * Pages hold one item each, with no placeholders for items not yet loaded.
     */
    private val pageConfig = PagedList.Config.Builder().also {
        it.setEnablePlaceholders(false)
        it.setPageSize(1)
    }.build()

    /**
     * Both lists share this config. Each list reloads when its factory's data source is
     * invalidated.
     */
    val expertTracks = LivePagedListBuilder(
        settingExpertTrackDataSourceFactory,
        pageConfig
    ).build()

    val filteredTracks = LivePagedListBuilder(
        settingFilteredTrackDataSourceFacetory,
        pageConfig
    ).build()

    var isLoading = MutableLiveData<Boolean>(false)

    var searchQuery: String? = null
    var searchSettings: SearchSettings = SearchSettings()

    fun hasSearchQuery(): Boolean {
        // Null and empty both count as no query. A query of only spaces still counts.
        return searchQuery != null && searchQuery != ""
    }

    fun updateSearchQuery(query: String?) {
        this.searchQuery = query
        if (this.hasSearchQuery()) {
            this.searchSettings.setSearchQuery(this.searchQuery)
            // The params are set before invalidating, so the reloaded filtered list uses the new
            // query.
            this.settingFilteredTrackDataSourceFacetory.setParams(this.searchSettings)
            this.settingFilteredTrackDataSourceFacetory.getDataSource()?.invalidate()
        } else {
            // With no query only the expert list reloads, and the filtered factory keeps its last
            // params.
            this.searchSettings.setSearchQuery(null)
            this.settingExpertTrackDataSourceFactory.getDataSource()?.invalidate()
        }
    }

    // Used by the track preview screen.

    /** True while the list shows the results of a query rather than every expert track. */
    val searchActive = MutableLiveData(false)

    /** Starts with the screen's initial-state event (0), which loads the stored query once. */
    val events = MutableLiveData(Event(0))

    /** The expert tracks, or the search results while a query is set. */
    val tracks: LiveData<PagedList<LibraryItem>> = searchActive.switchMap { active ->
        if (active) filteredTracks else expertTracks
    }

    /**
     * Searches for the query, or lists every expert track when it is null or empty.
     */
    fun load(query: String?) {
        updateSearchQuery(query)
        s.u0(searchActive, hasSearchQuery())
    }
}
