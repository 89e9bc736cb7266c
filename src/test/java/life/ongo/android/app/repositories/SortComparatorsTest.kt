/*
 * Checks the comparators that the repositories sort with, by sorting small hand-built lists and
 * comparing the resulting id orders. The post and question helpers set only an id, a creation time
 * and a reply count. The ids helper reads ids back through communityEntityObj. Each assertion
 * therefore compares order alone. Feed results are read through their id and activity log entries
 * through their group.
 */
package life.ongo.android.app.repositories

import api.service.ActivityLogEntry
import app.community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZonedDateTime

/**
 * The orders the repositories put community entities, feed results and activity histories in.
 */
class SortComparatorsTest {

    /**
     * Each of the three days is one day after the last, so every ordering check below has a strict
     * order with no ties.
     */
    private val day1 = ZonedDateTime.parse("2024-03-01T10:00:00Z")
    private val day2 = day1.plusDays(1)
    private val day3 = day1.plusDays(2)

    /**
     * Every other field keeps its default, so the creation time and the reply count are the only
     * values these tests vary.
     */
    private fun post(id: String, created: ZonedDateTime?, comments: Int = 0) = OGCommunityPost().apply {
        objectId = id
        createdAt = created
        commentCount = comments
    }

    private fun question(id: String, created: ZonedDateTime?, answers: Int = 0) = OGCommunityQuestion().apply {
        objectId = id
        createdAt = created
        answerCount = answers
    }

    private fun ids(entities: List<CommunityEntity>) = entities.map { it.communityEntityObj.objectId }

    @Test
    fun searchResultsSortNewestFirstOrByMostReplies() {
        // q2 is the newest entity but has the fewest replies, and p3 has the most replies. The two
        // orders therefore differ: q2, p3, p1 by date, and p3 (9), p1 (5), q2 (1) by replies.
        val entities = listOf(post("p1", day1, comments = 5), question("q2", day3, answers = 1), post("p3", day2, comments = 9))

        assertEquals(listOf("q2", "p3", "p1"), ids(entities.sortedWith(CreatedAtComparator())))
        assertEquals(listOf("p3", "p1", "q2"), ids(entities.sortedWith(ReplyCountComparator())))
        // Only the creation date decides, and an entity without one goes last.
        assertEquals(listOf("q2", "p3", "p1", "p0"), ids((entities + post("p0", null, comments = 99)).sortedWith(SearchResultSortComparator())))
    }

    @Test
    fun feedResultsSortOldestFirstWhateverTheirKind() {
        val results = listOf(
            OGCommunityFeedQuestionResult(question("q1", day3), "q1", "question", 0),
            OGCommunityFeedPostResult(post("p1", day1), "p1", "newsfeed-story", 0),
            OGCommunityFeedPostResult(post("p2", day2), "p2", "newsfeed-story", 0)
        )

        assertEquals(listOf("p1", "p2", "q1"), results.sortedWith(FeedResultDateComparator()).map { it.id })
    }

    @Test
    fun activityHistoriesSortNewestFirst() {
        // mapIndexed names each entry by its position in the source list, so g0 is day2, g1 is
        // day3 and g2 is day1. Newest first then reads g1, g0, g2.
        val entries = listOf(day2, day3, day1).mapIndexed { i, date -> ActivityLogEntry("g$i", date, emptyList()) }

        assertEquals(listOf("g1", "g0", "g2"), entries.sortedWith(ActivityHistoryComparator()).map { it.group })
        assertEquals(listOf("g1", "g0", "g2"), entries.sortedWith(LocalActivityHistoryComparator()).map { it.group })
    }
}
