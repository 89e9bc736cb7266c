package life.ongo.android.app.models.api.community

/**
 * A page of the community feed. pagination is passed on as the server sends it.
 */
class OGCommunityFeedResponse(
    val pagination: Map<String, Any?>?,
    val results: MutableList<OGCommunityFeedResult>
)
