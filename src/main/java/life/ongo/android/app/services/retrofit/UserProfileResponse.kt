package life.ongo.android.app.services.retrofit

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityType

/**
 * A user's profile: the user, the community it is seen in, the goal chosen at sign-up and the
 * stats the header shows, already formatted by the server.
 */
class UserProfileResponse(
    val user: OGUser,
    val community: OGCommunity? = null,
    val goal: String? = null,
    val postCount: String? = null,
    val questionCount: String? = null,
    val sessionCount: String? = null,
    val runDistance: String? = null,
    val runPace: String? = null
) {
    /**
     * The three stats for the community type, in header order: running communities show distance,
     * pace and sessions, the others posts, questions and sessions.
     */
    fun getProfileStats(type: OGCommunityType): Triple<String?, String?, String?> = when (type) {
        OGCommunityType.RUNNING -> Triple(runDistance, runPace, sessionCount)
        else -> Triple(postCount, questionCount, sessionCount)
    }
}
