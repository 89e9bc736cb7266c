package life.ongo.android.app.services.retrofit

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityMember
import org.threeten.bp.ZonedDateTime

/**
 * Answer of the login, Facebook login and sign-up calls: the token for later calls, the user, the
 * user's community and membership, and the server's clock.
 */
class AuthLoginResponse(
    val token: String? = null,
    val user: OGUser? = null,
    val community: OGCommunity? = null,
    val communityMember: OGCommunityMember? = null,
    val serverTime: ZonedDateTime? = null
)
