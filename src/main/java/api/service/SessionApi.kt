/*
 * Retrofit interface for recording a completed track session, reading one back and listing
 * activity-log history by id.
 */
package api.service

import life.ongo.android.app.models.api.session.OGSessionComplete

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints around session completes and activity-log history.
 *
 *  - [activityHistory]: GET /api/mobile/data/activity-log/{id}/history.
 *  - [createSessionComplete]: POST /api/track-sessions/{id}/complete — record a completed session.
 *  - [getSessionComplete]: GET /api/track-sessions/session-completes/{id}.
 */
interface SessionApi {

    /**
     * The template argument fills the {id} path segment.
     */
    @GET("/api/mobile/data/activity-log/{id}/history")
    suspend fun activityHistory(@Path("id") template: String): List<ActivityLogEntry>

    @POST("/api/track-sessions/{id}/complete")
    suspend fun createSessionComplete(
        @Path("id") sessionId: String,
        @Body sessionComplete: OGSessionComplete,
    ): OGSessionComplete

    /**
     * A null isSummary drops the summary query parameter altogether, so the request carries no
     * summary flag.
     */
    @GET("/api/track-sessions/session-completes/{id}")
    suspend fun getSessionComplete(
        @Path("id") sessionCompleteId: String,
        @Query("summary") isSummary: Boolean?,
    ): OGSessionComplete
}
