package api.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType

interface SyncApi {
    @GET("/api/sync/token")
    suspend fun fetchNewSyncToken(): SyncToken

    /**
     * Shares /api/sync with fetchRemoteDeletes; only the type value tells them apart, and the two
     * return different shapes. The objects come as JSON values, for the caller to read as the
     * class of the type asked for.
     */
    @GET("/api/sync")
    suspend fun fetchSyncIteration(
        @Query("type") type: String = OGSyncType.Object.value,
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0",
        @Query("page") page: Int = 1,
        @Query("n") n: Int = 300
    ): List<Map<String, @JvmSuppressWildcards Any?>>

    /**
     * The Delete type returns OGSyncRecord entries rather than OGObject.
     */
    @GET("/api/sync")
    suspend fun fetchRemoteDeletes(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0",
        @Query("page") page: Int = 1,
        @Query("n") n: Int = 300,
        @Query("type") type: String = OGSyncType.Delete.value
    ): List<OGSyncRecord>

    /**
     * Takes the same lastToken/newToken pair as the sync fetches.
     */
    @GET("/api/sync/change-count")
    suspend fun fetchSyncChangeCount(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0"
    ): SyncChangeCount

    @GET("/api/sync/changes")
    suspend fun fetchSyncChanges(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0"
    ): List<String>

    /**
     * The response is a list of OGObject, not the records that were sent.
     */
    @POST("/api/sync/bulk")
    suspend fun uploadSyncRecords(
        @Body syncRecords: List<@JvmSuppressWildcards OGSyncRecord>
    ): List<OGObject>
}
