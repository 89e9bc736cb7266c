/*
 * Retrofit interface for the home screen: card lists, notification paging, unread count, read
 * marks and the macro calculator link. Each call is a suspend function that returns the decoded
 * body or throws on a failed response. Optional arguments carry defaults, so most callers pass
 * nothing.
 */
package api.service

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.home.OGHomeScreenCard
import life.ongo.android.app.services.retrofit.HomeCarouselRequestBody
import life.ongo.android.app.services.retrofit.HomeCarouselResponse
import life.ongo.android.app.services.retrofit.HomeUnreadCountResponse
import life.ongo.android.app.services.retrofit.HomeUserNotificationRequestBody
import life.ongo.android.app.services.retrofit.HomeUserNotificationResponse
import life.ongo.android.app.services.retrofit.MacroCalculatorResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints for the home screen cards and notifications.
 *
 *  - [fetchHomeCarouselCards]: POST /api/mobile/home/cards.
 *  - [fetchHomeCards]: GET  /api/mobile/home-v2/cards.
 *  - [unreadNotificationCount]: GET  /api/mobile/notification/unread-count.
 *  - [fetchUserNotifications]: POST /api/mobile/notification/recent.
 *  - [getMacroCalculatorUrl]: GET  /api/mobile/macro-calc/url.
 */
interface HomeApi {

    @GET("/api/mobile/home-v2/cards")
    suspend fun fetchHomeCards(): List<OGHomeScreenCard>

    /**
     * Paging arguments travel as query parameters beside the JSON body. Called with no arguments,
     * it asks API version 8 of the configured community for page 1 holding a single card.
     */
    @POST("/api/mobile/home/cards")
    suspend fun fetchHomeCarouselCards(
        @Body body: HomeCarouselRequestBody = HomeCarouselRequestBody(),
        @Query("api") apiVersion: Int = 8,
        @Query("community") communityId: String = OGCommunityManager.COMMUNITY_ID,
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 1,
    ): HomeCarouselResponse

    @GET("/api/mobile/notification/unread-count")
    suspend fun unreadNotificationCount(): HomeUnreadCountResponse

    /**
     * Defaults request page 1 with 25 entries. The query arguments come before the body here, so
     * positional callers must pass page and limit first.
     */
    @POST("/api/mobile/notification/recent")
    suspend fun fetchUserNotifications(
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 25,
        @Body body: HomeUserNotificationRequestBody = HomeUserNotificationRequestBody(),
    ): HomeUserNotificationResponse

    @GET("/api/mobile/macro-calc/url")
    suspend fun getMacroCalculatorUrl(): MacroCalculatorResponse

    /**
     * Returns nothing, so success is only the absence of a thrown exception.
     */
    @POST("/api/mobile/notification/mark/{id}")
    suspend fun markNotificationAsRead(@Path("id") notificationId: String?)

    @POST("/api/mobile/notification/mark-all")
    suspend fun markAllNotificationsAsRead()
}
