package life.ongo.android.app.models.api.community

/**
 * A feed item holding a post.
 */
class OGCommunityFeedPostResult(
    postPayload: OGCommunityPost,
    id: String,
    resultType: String,
    score: Int
) : OGCommunityFeedResult(id, resultType, score) {
    var post: OGCommunityPost = postPayload
}
