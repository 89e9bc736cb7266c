package life.ongo.android.app.models.api.community

import org.threeten.bp.ZonedDateTime

/**
 * The current user's membership of the community: until when it is paid, the server's clock to
 * compare with, and the goal chosen at sign-up.
 */
class OGCommunityMember(
    val membershipExpires: ZonedDateTime? = null,
    val serverTime: ZonedDateTime? = null,
    val goal: String? = null
)
