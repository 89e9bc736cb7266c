package api.service

import app.community.CommunityEntity
import com.squareup.moshi.JsonClass

/**
 * One community search result: a post (resultType "newsfeed-story") or a question (resultType
 * "question") in obj. Read by CommunitySearchResultJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class CommunitySearchResult(
    val resultType: String,
    val obj: CommunityEntity,
)
