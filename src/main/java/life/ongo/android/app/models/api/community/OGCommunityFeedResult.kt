package life.ongo.android.app.models.api.community

/**
 * An item of the community feed. type says what it holds: "newsfeed-story" for a post,
 * "question" for a question; the JSON carries the post or question under "payload".
 */
abstract class OGCommunityFeedResult(
    val id: String,
    val type: String,
    val score: Int
)
