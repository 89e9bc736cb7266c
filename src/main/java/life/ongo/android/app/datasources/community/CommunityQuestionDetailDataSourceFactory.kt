package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import app.community.CommunityEntity
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * Builds the question detail's data sources for the question named by params.
 */
class CommunityQuestionDetailDataSourceFactory(
    private val repository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    var params = CommunityEntityParams()

    /** The latest source built by create(); null until the first call. */
    var dataSource: CommunityEntityDataSource? = null
        private set

    private var questionUpdate: ((CommunityEntity?) -> Unit)? = null

    /** Called with the question each time a source reloads it. */
    fun setQuestionUpdate(update: (CommunityEntity?) -> Unit) {
        questionUpdate = update
    }

    override fun create(): DataSource<Int, CommunityEntity> {
        return CommunityEntityDataSource(repository, params, CommunityEntityType.QUESTION, questionUpdate)
            .also { dataSource = it }
    }
}
