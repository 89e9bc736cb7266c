/*
 * Retrofit interface for media storage. Signed URLs are requested per file name and MIME type, a
 * stored file is registered with create from an UploadedFile body, and download streams any
 * absolute URL.
 */
package api.service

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
 * Endpoints for signed upload URLs and resource files.
 *
 *  - [imageSignedUrl] / [videoSignedUrl]: GET /api/resource-files/{photo|video}/signed-url.
 *  - [create]: POST /api/resource-files/{type} — register a resource file.
 *  - [download]: GET streaming download of a file URL (unauthenticated).
 */
interface ResourceFileApi {

    /**
     * Both signed-URL calls share the query names in the companion and differ only in path and
     * default MIME type.
     */
    @GET("/api/resource-files/photo/signed-url")
    suspend fun imageSignedUrl(
        @Query(FILE_NAME) fileName: String,
        @Query(FILE_TYPE) fileType: String = "image/jpeg",
    ): ResourceFileSignedUrlResponse

    @GET("/api/resource-files/video/signed-url")
    suspend fun videoSignedUrl(
        @Query(FILE_NAME) fileName: String,
        @Query(FILE_TYPE) fileType: String = "video/mp4",
    ): ResourceFileSignedUrlResponse

    @POST("/api/resource-files/{type}")
    suspend fun create(
        @Path("type") type: String,
        @Body body: UploadedFile,
    ): OGResourceFile

    @GET
    @Headers("No-Authentication: true")
    @Streaming
    fun download(@Url fileUrl: String): Call<ResponseBody>

    companion object {
        private const val FILE_NAME = "file_name"
        private const val FILE_TYPE = "file_type"
    }
}
