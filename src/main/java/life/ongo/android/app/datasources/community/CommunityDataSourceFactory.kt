package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Builds the feed's data sources. Invalidating dataSource reloads the feed from its first page.
 */
class CommunityDataSourceFactory(
    private val repository: OGCommunityRepository
) : DataSource.Factory<Int, OGCommunityFeedResult>() {

    /** The latest source built by create(); null until the first call. */
    var dataSource: CommunityDataSource? = null
        private set

    override fun create(): DataSource<Int, OGCommunityFeedResult> {
        return CommunityDataSource(repository).also { dataSource = it }
    }

    companion object {
        /** The component's factory for the feed's paging source. */
        @JvmStatic
        fun create(repository: javax.inject.Provider<OGCommunityRepository>): dagger.internal.Factory<CommunityDataSourceFactory> =
            dagger.internal.Factory { CommunityDataSourceFactory(repository.get()) }
    }
}
