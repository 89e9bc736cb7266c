package life.ongo.android.app.datasources.profile

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.repositories.OGProfileRepository
import org.threeten.bp.LocalDate

/**
 * Pages of a user's timeline. The first page starts with two rows the timeline adapter draws from
 * the profile itself (header and goal), and a date separator goes before the first entry of each
 * day.
 */
class ProfileTimelineDataSource(
    private val repository: OGProfileRepository,
    private val userId: String
) : PageKeyedDataSource<Int, OGProfileTimelineItem>() {

    /** The day of the last entry handed out, so the next page continues its separators. */
    private var lastDay: LocalDate? = null

    private fun loadPage(page: Int): List<OGProfileTimelineItem> {
        val items = runBlocking { repository.fetchTimelineFeed(userId, page)?.results } ?: emptyList()
        val rows = ArrayList<OGProfileTimelineItem>()
        for (item in items) {
            val day = item.date?.toLocalDate()
            if (day != lastDay) {
                rows.add(OGProfileTimelineItem(date = item.date).apply { _isSeparator = true })
                lastDay = day
            }
            rows.add(item)
        }
        return rows
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OGProfileTimelineItem>) {
        // Without a user there is only the header.
        if (userId.isEmpty()) {
            callback.onResult(listOf(OGProfileTimelineItem()), null, null)
            return
        }
        val rows = loadPage(1)
        callback.onResult(listOf(OGProfileTimelineItem(), OGProfileTimelineItem()) + rows, null, if (rows.isEmpty()) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OGProfileTimelineItem>) {
        val rows = loadPage(params.key)
        callback.onResult(rows, if (rows.isEmpty()) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OGProfileTimelineItem>) {
        callback.onResult(emptyList(), null)
    }
}
