package api.service

import app.community.CommunityEntity

/**
 * One community search result: a post (resultType "newsfeed-story") or a question (resultType
 * "question") in obj.
 */
class CommunitySearchResult(
    val resultType: String,
    val obj: CommunityEntity,
)
