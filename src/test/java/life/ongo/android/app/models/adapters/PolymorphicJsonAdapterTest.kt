/*
 * Reads and writes community feed and profile timeline JSON with a Moshi instance that holds the
 * two polymorphic factories. Each item must come back as the subclass its type field names: "type"
 * in feed items and "objType" in timeline entries. The tests put that field both before and after
 * the payload, so the factories cannot depend on its position. An unknown feed type must throw
 * JsonDataException, a written feed must read back as the same subclasses, and profile stats must
 * pick their fields by community type.
 */
package life.ongo.android.app.models.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.profile.OGProfileAnswerItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import life.ongo.android.app.services.retrofit.UserProfileResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Community feed items and profile timeline entries are read as the subclass their type names.
 */
class PolymorphicJsonAdapterTest {

    /**
     * The specific adapters are added before the reflective factory, and Moshi asks them in that
     * order, so they get the feed and timeline types before reflection does.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Test
    fun feedItemsBecomePostAndQuestionResults() {
        val feed = moshi.adapter(OGCommunityFeedResponse::class.java).fromJson(
            """{"pagination":{"page":1},"results":[
                 {"payload":{"_id":"p1","text":"Hello","likeCount":3,"liked":true,"commentCount":1,
                             "owner":{"_id":"u1","firstName":"Ann"},
                             "comments":[{"_id":"cm1","story":"p1","comment":{"_id":"lc1","text":"Nice","likeCount":2}}],
                             "createdAt":"2024-02-01T10:00:00Z","updatedAt":"2024-02-01T11:00:00Z"},
                  "id":"p1","type":"newsfeed-story"},
                 {"id":"q1","type":"question","payload":{"_id":"q1","title":"Why?","answerCount":0,"upvotes":4}}]}"""
        )!!
        val post = feed.results[0] as OGCommunityFeedPostResult
        assertEquals("p1", post.id)
        assertEquals("newsfeed-story", post.type)
        assertEquals("Hello", post.post.text)
        assertTrue(post.post.liked)
        // Here the like count comes from likeCount, whereas for the question below it comes from
        // upvotes.
        assertEquals(3, post.post.communityEntityLikeCount)
        assertEquals("Ann", post.post.owner.firstName)
        assertEquals("Nice", post.post.comments[0].comment.text)
        assertEquals("p1", post.post.comments[0].story)
        // updatedAt differs from createdAt in the JSON, which makes the post count as edited.
        assertTrue(post.post.wasEdited())
        // A post read from JSON is not pending upload.
        assertFalse(post.post.isPendingUpload)
        val question = feed.results[1] as OGCommunityFeedQuestionResult
        assertEquals("Why?", question.question.title)
        assertEquals(CommunityEntityType.QUESTION, question.question.communityEntityType)
        assertEquals(4, question.question.communityEntityLikeCount)
    }

    @Test
    fun feedItemOfUnknownTypeFails() {
        // If fromJson returns, the AssertionError thrown next is not a JsonDataException, so it
        // escapes the catch and fails the test.
        try {
            moshi.adapter(OGCommunityFeedResponse::class.java).fromJson(
                """{"results":[{"id":"x1","type":"poll","payload":{}}]}"""
            )
            throw AssertionError("an unknown feed item type was accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun feedItemsAreWrittenBackInTheSameShape() {
        val adapter = moshi.adapter(OGCommunityFeedResponse::class.java)
        val feed = adapter.fromJson("""{"results":[{"id":"q1","type":"question","payload":{"_id":"q1","title":"Why?"}}]}""")!!
        // Reading the written JSON back as a question shows that toJson keeps the type field the
        // factory selects on.
        val again = adapter.fromJson(adapter.toJson(feed))!!
        assertEquals("Why?", (again.results[0] as OGCommunityFeedQuestionResult).question.title)
    }

    @Test
    fun timelineEntriesBecomeTheirItemClasses() {
        // Four entries, each with objType in a different position and some without date or objRef,
        // each naming a different item class.
        val timeline = moshi.adapter(ProfileTimelineResponse::class.java).fromJson(
            """{"results":[
                 {"objType":"track-session-complete","objRef":"sc1","date":"2024-01-05T08:00:00Z",
                  "sessionComplete":{"_id":"sc1","sessionTitle":"Warm up","isGoSession":true,"elapsedTime":600}},
                 {"date":"2024-01-04T08:00:00Z","answer":{"_id":"a1","text":"Yes"},"objType":"answer-upvote"},
                 {"objType":"newsfeed-story-comment","comment":{"_id":"c1","comment":{"text":"Nice"},"story":{"_id":"p1","text":"Hello"}}},
                 {"objType":"data-workout-run","runWorkoutData":{"_id":"r1","type":"og.outdoor","runDistance":5000.0,
                  "startLatLng":{"coordinates":[52.5,13.4]},"locationIds":["l1","l2"]}}]}"""
        )!!.results!!
        val complete = timeline[0] as OGProfileSessionCompleteItem
        assertEquals(OGProfileTimelineType.TRACK_SESSION_COMPLETE, complete.objType)
        assertEquals("sc1", complete.objRef)
        assertEquals("Warm up", complete.sessionComplete!!.sessionTitle)
        assertTrue(complete.sessionComplete!!.isGoSession!!)
        // elapsedTime arrives as the integer 600 and is compared as the Double 600.0 with zero
        // tolerance.
        assertEquals(600.0, complete.sessionComplete!!.elapsedTime!!, 0.0)
        // This parsed entry is not a separator.
        assertFalse(complete._isSeparator)
        val answer = timeline[1] as OGProfileAnswerItem
        assertEquals(OGProfileTimelineType.ANSWER_UPVOTE, answer.objType)
        assertEquals("Yes", answer.answer!!.text)
        val comment = timeline[2] as OGProfileCommunityCommentItem
        assertEquals("Hello", comment.comment!!.story.text)
        val run = timeline[3] as OGProfileRunWorkoutDataItem
        // The coordinate array keeps its order.
        assertEquals(listOf(52.5, 13.4), run.runWorkoutData!!.startLatLng.coordinates)
        assertEquals(listOf("l1", "l2"), run.runWorkoutData!!.locationIds)
    }

    @Test
    fun profileStatsFollowTheCommunityType() {
        // All counts arrive as strings. getProfileStats returns a Triple chosen by community type.
        // For "running", runDistance, runPace and sessionCount give ("42 km", "5:10", "9"). For
        // GENERAL, postCount, questionCount and sessionCount give ("3", "1", "9").
        val profile = moshi.adapter(UserProfileResponse::class.java).fromJson(
            """{"user":{"_id":"u1"},"community":{"type":"running"},"goal":"speed",
               "postCount":"3","questionCount":"1","sessionCount":"9","runDistance":"42 km","runPace":"5:10"}"""
        )!!
        assertEquals(Triple("42 km", "5:10", "9"), profile.getProfileStats(profile.community!!.type))
        assertEquals(Triple("3", "1", "9"), profile.getProfileStats(OGCommunityType.GENERAL))
    }
}
