/*
 * Names each kind of profile timeline entry twice: the @Json name lets Moshi map the server's
 * string to a constant, and key carries the same string for code that builds or compares it by
 * hand.
 */
package life.ongo.android.app.models.api.profile

import com.squareup.moshi.Json

/**
 * The kinds of profile timeline entries; key is how the server names them.
 */
enum class OGProfileTimelineType(val key: String) {
    @Json(name = "track-complete")
    TRACK_COMPLETE("track-complete"),

    @Json(name = "track-session-complete")
    TRACK_SESSION_COMPLETE("track-session-complete"),

    @Json(name = "data-workout-run")
    DATA_WORKOUT_RUN("data-workout-run"),

    @Json(name = "newsfeed-story")
    NEWSFEED_STORY("newsfeed-story"),

    @Json(name = "newsfeed-story-like")
    NEWSFEED_STORY_LIKE("newsfeed-story-like"),

    @Json(name = "newsfeed-story-comment")
    NEWSFEED_STORY_COMMENT("newsfeed-story-comment"),

    @Json(name = "question")
    QUESTION("question"),

    @Json(name = "question-upvote")
    QUESTION_UPVOTE("question-upvote"),

    @Json(name = "answer")
    ANSWER("answer"),

    @Json(name = "answer-upvote")
    ANSWER_UPVOTE("answer-upvote")
}
