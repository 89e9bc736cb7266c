package api.service

/**
 * One page of comments, answers or search results from CommunityService.
 */
class CommunityPage<T>(
    val results: List<T>,
)
