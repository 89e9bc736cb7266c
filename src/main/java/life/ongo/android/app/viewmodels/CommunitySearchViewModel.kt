/*
 * Keeps the community search filters as plain fields and exposes a paged list built from the
 * injected data source factory. Callers set the fields and then call refresh. refresh hands the
 * fields to the factory and invalidates the live data source, so the paged list reloads with the
 * new parameters.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import life.ongo.android.app.datasources.community.CommunitySearchDataSourceFactory
import life.ongo.android.app.datasources.community.CommunitySearchParams
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunitySearchViewModel(
    val communitySearchDataSourceFactory: CommunitySearchDataSourceFactory,
    val communityRepository: OGCommunityRepository,
) : ViewModel() {
    
    var searchQuery: String? = null
    var showPublic: Boolean = true
    var showPrivate: Boolean = true
    var pageNumber = 1

    /**
     * Pages hold 25 items, and the next page is requested when the user is within 25 items of the
     * end. With placeholders off, the list only grows as pages arrive.
     */
    val pagedList = LivePagedListBuilder(
        communitySearchDataSourceFactory,
        PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(25).setPrefetchDistance(25).build()
    ).build()

    val pageNumberData = MutableLiveData(pageNumber)

    fun refresh() {
        communitySearchDataSourceFactory.setParams(CommunitySearchParams(
            query = searchQuery,
            showPublic = showPublic,
            showPrivate = showPrivate,
            pageNumber = pageNumber
        ))
        // Invalidating makes the paged list ask the factory for a fresh data source. If none
        // exists yet, nothing is invalidated and only the stored params change.
        communitySearchDataSourceFactory.dataSource?.invalidate()
    }

    companion object {

    }

}
