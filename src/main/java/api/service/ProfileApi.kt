/*
 * Retrofit interface for a user's profile, timeline feed and reporting, all keyed by a user id in
 * the path.
 */
package api.service

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import life.ongo.android.app.services.retrofit.ReportUserBody
import life.ongo.android.app.services.retrofit.UserProfileResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints for the user profile screen and timeline.
 *
 *  - [userProfile]: GET /api/mobile/profile/{userId}.
 *  - [fetchTimeline]: POST /api/profile-timeline/feed/{userId}.
 *  - [reportUser]: POST /api/users/report/{userId}.
 */
interface ProfileApi {

    /**
     * The community query defaults to the app's configured community, so callers normally pass
     * only the user id.
     */
    @GET("/api/mobile/profile/{userId}")
    suspend fun userProfile(
        @Path("userId") userId: String,
        @Query("community") communityId: String = OGCommunityManager.COMMUNITY_ID,
    ): UserProfileResponse

    /**
     * Without a body argument the filter lists every timeline type, and page 1 with 25 entries is
     * the default window.
     */
    @POST("/api/profile-timeline/feed/{userId}")
    suspend fun fetchTimeline(
        @Path("userId") userId: String,
        @Body body: TimelineTypeFilter = TimelineTypeFilter(),
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 25,
    ): ProfileTimelineResponse

    /**
     * No result is decoded, so failures show up only as exceptions.
     */
    @POST("/api/users/report/{userId}")
    suspend fun reportUser(
        @Path("userId") targetUserId: String,
        @Body body: ReportUserBody,
    )
}
