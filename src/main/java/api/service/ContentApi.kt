/*
 * Declares suspending Retrofit GET calls that read catalog items, packs, tags, sessions and
 * tracks. Each call fills its path segment and query string from its arguments. Catalog calls
 * default their community to OGCommunityManager.communityId, and most calls default api to 8, so
 * callers usually pass only an id or paging values. Paged calls default to page 1; where a page
 * size n is given a default, it is 25.
 */
package api.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemResult
import life.ongo.android.app.models.api.community.OGCommunityTag
import life.ongo.android.app.models.api.session.OGPack
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.settings.OGExpertTracks
import life.ongo.android.app.services.retrofit.CommunityTagDownload

interface ContentApi {
    /**
     * Returns the page as a bare list, while librarySearch wraps its results in
     * OGCatalogItemResult.
     */
    @GET("/api/catalog/{communityId}/all")
    suspend fun libraryAll(
        @Path("communityId") communityId: String = OGCommunityManager.communityId,
        @Query("api") api: Int = 8,
        @Query("v") v: Int = 2,
        @Query("page") page: Int = 1,
        @Query("n") n: Int = 25
    ): List<OGCatalogItem>

    /**
     * Retrofit leaves out any filter passed as null. The tags list becomes one tags[] pair per
     * element, so listOf("a", "b") is sent as tags[]=a&tags[]=b.
     */
    @GET("/api/catalog/{communityId}/search")
    suspend fun librarySearch(
        @Path("communityId") communityId: String = OGCommunityManager.communityId,
        @Query("api") api: Int = 8,
        @Query("v") v: Int = 2,
        @Query("page") page: Int = 1,
        @Query("n") n: Int = 25,
        @Query("q") query: String = "",
        @Query("tags[]") tags: List<String>? = null,
        @Query("min_duration") durationMin: Int? = null,
        @Query("max_duration") durationMax: Int? = null,
        @Query("type") type: String? = null
    ): OGCatalogItemResult

    @GET("/api/packs/{id}")
    suspend fun pack(
        @Path("id") id: String
    ): OGPack

    @GET("/api/catalog/{communityId}/tags")
    suspend fun downloadCommunityTags(
        @Path("communityId") communityId: String = OGCommunityManager.communityId
    ): List<CommunityTagDownload>

    /**
     * Uses the featured_library list when no identifier is given.
     */
    @GET("/api/mobile/tags/list/{identifier}")
    suspend fun libraryTagsList(
        @Path("identifier") identifier: String = "featured_library"
    ): List<OGCommunityTag>

    @GET("/api/track-sessions/download/{id}")
    suspend fun session(
        @Path("id") id: String,
        @Query("api") api: Int = 8
    ): OGSession

    /**
     * Looks up a track by its own id, while downloadSessionTrack looks it up by a session id; both
     * return an OGTrack.
     */
    @GET("/api/tracks/download/{id}")
    suspend fun downloadTrack(
        @Path("id") id: String,
        @Query("api") apiVersion: Int = 8
    ): OGTrack

    @GET("/api/tracks/download-by-session/{id}")
    suspend fun downloadSessionTrack(
        @Path("id") id: String,
        @Query("api") apiVersion: Int = 8
    ): OGTrack

    /**
     * Reads the preview path and returns an OGProgramTrack, the same type that
     * downloadProgramTrack returns from the peek path.
     */
    @GET("/api/tracks/preview/{id}")
    suspend fun getTrackPreview(
        @Path("id") id: String, @Query("api") apiVersion: Int = 8
    ): OGProgramTrack

    @GET("/api/tracks/peek/{id}")
    suspend fun downloadProgramTrack(
        @Path("id") id: String, @Query("api") apiVersion: Int = 8
    ): OGProgramTrack

    /**
     * Uses the same /api/tracks/page path as expertTrackSearch. Page and n are nullable, and
     * Retrofit leaves either out of the query when it is null.
     */
    @GET("/api/tracks/page")
    suspend fun getExpertTrack(
        @Query("page") page: Int?,
        @Query("n") n: Int?,
        @Query("api") apiVersion: Int = 8
    ): OGExpertTracks

    /**
     * Sends the same paged request as getExpertTrack with q added; a null q is left out of the
     * query.
     */
    @GET("/api/tracks/page")
    suspend fun expertTrackSearch(
        @Query("page") page: Int?,
        @Query("n") n: Int?,
        @Query("q") q: String? = "",
        @Query("api") apiVersion: Int = 8

    ): OGExpertTracks

}
