package api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Calls that need no signed-in user: the upload of a file to the signed actionUrl handed out with
 * a signed-url response, and the maintenance status.
 */
interface ExternalAPIService {

    /**
     * The signed fields go first, in the map's order, then the file part. The signature in the
     * fields authorises the upload, so no token is sent with it.
     */
    @Multipart
    @Headers("No-Authentication: true")
    @POST
    suspend fun uploadResourceFile(
        @Url actionUrl: String,
        @PartMap parameters: LinkedHashMap<String, RequestBody>,
        @Part file: MultipartBody.Part,
    )

    @Headers("No-Authentication: true")
    @GET("/api/status/maintenance")
    suspend fun maintenanceStatus(): MaintenanceStatusResponse
}
