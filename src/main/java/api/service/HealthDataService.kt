package api.service

import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints for the user's health data: measurements and notes, kept per session complete.
 */
interface HealthDataService {

    @GET("/api/mobile/health-data/measurement-types")
    suspend fun measurementTypes(): List<OGMeasurementType>

    /**
     * A null filter is left off the request, so both null lists every record of the user.
     */
    @GET("/api/mobile/health-data")
    suspend fun healthData(
        @Query("sessionComplete") sessionCompleteId: String? = null,
        @Query("type") type: String? = null,
    ): List<OGHealthData>

    @GET("/api/mobile/health-data/{id}")
    suspend fun healthDataById(@Path("id") healthDataId: String): OGHealthData

    @POST("/api/mobile/health-data")
    suspend fun saveHealthData(@Body healthData: OGHealthData): OGHealthData
}
