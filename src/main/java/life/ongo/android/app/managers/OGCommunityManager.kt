package life.ongo.android.app.managers

import api.service.CommunityService
import api.service.ExpGoal
import com.squareup.moshi.Moshi
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.api.community.OGCommunityType
import logging.ErrorLogger

/**
 * The community the app shows and the user's membership of it, app-wide. The login response or
 * the bundled default community sets them; logging out clears them.
 */
class OGCommunityManager(
    val moshi: Moshi,
    private val communityService: CommunityService
) {

    /** Saves the experience chosen during account setup. */
    suspend fun saveExperience(expGoal: ExpGoal) = updateExpGoal(expGoal)

    /**
     * Saves the experience or goal of the membership; the membership the server returns becomes
     * the current one. A failure is logged and leaves the membership as it was.
     */
    suspend fun updateExpGoal(expGoal: ExpGoal) {
        try {
            member = communityService.updateExpGoal(expGoal)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /** The same check as isEnabled, under the name the support screens use. */
    object CommunityAccess {
        @JvmStatic
        fun isCommunityEnabled(): Boolean = isEnabled()
    }

    companion object {
        @JvmStatic
        var currentCommunity: OGCommunity? = null

        /** The current community's id, or "" when there is none. */
        @JvmStatic
        var currentCommunityId: String = ""

        @JvmStatic
        var currentCommunityName: String = ""

        /** Settings of the current community that the server sent beside it. */
        @JvmStatic
        var communitySettings: Map<String, Any?>? = null

        /** The user's membership of the current community. */
        @JvmStatic
        var member: OGCommunityMember? = null

        @JvmStatic
        val community: OGCommunity?
            get() = currentCommunity

        @JvmStatic
        val current: OGCommunity?
            get() = currentCommunity

        @JvmStatic
        val communityId: String
            get() = currentCommunityId

        @JvmStatic
        val COMMUNITY_ID: String
            get() = currentCommunityId

        @JvmStatic
        val currentMember: OGCommunityMember?
            get() = member

        /** The token that names the current community to the community search; "" without one. */
        @JvmStatic
        val accessToken: String
            get() = currentCommunity?.accessToken ?: ""

        /** Makes this the current community. */
        @JvmStatic
        fun setCommunity(community: OGCommunity) {
            currentCommunity = community
            currentCommunityId = community.objectId ?: ""
            currentCommunityName = community.name ?: ""
        }

        /** Whether there is a community to show: its feed, support chat and notifications. */
        @JvmStatic
        fun isEnabled(): Boolean = currentCommunity != null

        /** Only a running community offers the run tracker. */
        @JvmStatic
        fun canStartRunTracker(): Boolean = currentCommunity?.type == OGCommunityType.RUNNING
    }
}
