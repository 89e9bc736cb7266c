package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import app.community.CommunityEntity
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Builds the post detail's data sources for the post named by params.
 */
class CommunityPostDetailDataSourceFactory(
    private val repository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    var params = CommunityEntityParams()

    /** The latest source built by create(); null until the first call. */
    var dataSource: CommunityEntityDataSource? = null
        private set

    private var postUpdate: ((CommunityEntity?) -> Unit)? = null

    /** Called with the post each time a source reloads it. */
    fun setPostUpdate(update: (CommunityEntity?) -> Unit) {
        postUpdate = update
    }

    override fun create(): DataSource<Int, CommunityEntity> {
        return CommunityEntityDataSource(repository, params, CommunityEntityType.POST, postUpdate)
            .also { dataSource = it }
    }
}
