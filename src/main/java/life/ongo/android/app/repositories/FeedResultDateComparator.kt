/*
 * Orders community feed results oldest first by creation date, taken from a post result's post or
 * a question result's question. Results without a date go to the end, and two undated results
 * compare as equal.
 */
package life.ongo.android.app.repositories

import java.util.Comparator

import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResult

import org.threeten.bp.ZonedDateTime

class FeedResultDateComparator : Comparator<OGCommunityFeedResult> {
    override fun compare(o1: OGCommunityFeedResult?, o2: OGCommunityFeedResult?): Int {
        // Each safe call gives null when the subtype does not match or the nested object is
        // absent.
        val d1 = if (o1 is OGCommunityFeedPostResult) o1.post?.createdAt else null
        val q1 = if (o1 is OGCommunityFeedQuestionResult) o1.question?.createdAt else null
        // Another subtype, a null result or a missing date sorts after every dated result, as the
        // current time would.
        val date1: ZonedDateTime? = d1 ?: q1

        val d2 = if (o2 is OGCommunityFeedPostResult) o2.post?.createdAt else null
        val q2 = if (o2 is OGCommunityFeedQuestionResult) o2.question?.createdAt else null
        val date2: ZonedDateTime? = d2 ?: q2

        return when {
            date1 == null && date2 == null -> 0
            date1 == null -> 1
            // A dated o1 against an undated o2 returns -1, so the dated result comes first.
            date2 == null -> -1
            else -> compareValues(date1, date2)
        }
    }
}
