package api

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.services.retrofit.ResourceFileSignedUrlResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Signed upload URLs, resource file records and streamed downloads, as OGResourceFileRepository
 * calls them. The paths are those of api.service.ResourceFileApi.
 */
interface ResourceFileService {

    @GET("/api/resource-files/photo/signed-url")
    suspend fun imageSignedUrl(
        @Query("file_name") key: String,
        @Query("file_type") fileType: String = "image/jpeg",
    ): ResourceFileSignedUrlResponse

    @GET("/api/resource-files/video/signed-url")
    suspend fun videoSignedUrl(
        @Query("file_name") key: String,
        @Query("file_type") fileType: String = "video/mp4",
    ): ResourceFileSignedUrlResponse

    /**
     * The server keeps the record only when the file was uploaded under params.filename.
     */
    @POST("/api/resource-files/{type}")
    suspend fun create(
        @Path("type") type: String,
        @Body params: UploadedResourceFileParams,
    ): OGResourceFile

    @GET
    @Headers("No-Authentication: true")
    @Streaming
    fun download(@Url fileUrl: String): Call<ResponseBody>
}
