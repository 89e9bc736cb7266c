package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import app.community.CommunityEntity
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Builds the community search's data sources. New params reach the list when dataSource is
 * invalidated.
 */
class CommunitySearchDataSourceFactory(
    private val repository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    private var params = CommunitySearchParams()

    /** The latest source built by create(); null until the first call. */
    var dataSource: CommunitySearchDataSource? = null
        private set

    fun setParams(params: CommunitySearchParams) {
        this.params = params
    }

    override fun create(): DataSource<Int, CommunityEntity> {
        return CommunitySearchDataSource(repository, params).also { dataSource = it }
    }
}
