/*
 * Builds a CatalogSearchViewModel on each get from three providers: the expert track data source
 * factory, the filtered track data source factory and the catalog repository. Each is read from
 * its provider at call time.
 */
package life.ongo.android.app.viewmodels

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.library.ExpertTrackDataSourceFactory
import life.ongo.android.app.datasources.library.FilteredTrackDataSourceFactory
import life.ongo.android.app.repositories.OGCatalogRepository

/**
 * The component's factory for the expert track previews' view model.
 */
class WorkoutViewModelFactory(
    private val expertDataSource: Provider<ExpertTrackDataSourceFactory>,
    private val searchDataSource: Provider<FilteredTrackDataSourceFactory>,
    private val catalogRepository: Provider<OGCatalogRepository>
) : Factory<CatalogSearchViewModel> {
    /**
     * The arguments go in this order: expert source, then search source, then repository.
     */
    override fun get(): CatalogSearchViewModel = CatalogSearchViewModel(expertDataSource.get(), searchDataSource.get(), catalogRepository.get())
}
