package life.ongo.android.app.datasources.profile

import androidx.paging.DataSource
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.repositories.OGProfileRepository

/**
 * Builds the timeline's data sources for userId; a new userId reaches the list when dataSource is
 * invalidated.
 */
class ProfileDataSource(
    private val repository: OGProfileRepository
) : DataSource.Factory<Int, OGProfileTimelineItem>() {

    var userId: String = ""

    /** The latest source built by create(); null until the first call. */
    var dataSource: ProfileTimelineDataSource? = null
        private set

    override fun create(): DataSource<Int, OGProfileTimelineItem> {
        return ProfileTimelineDataSource(repository, userId).also { dataSource = it }
    }
}
