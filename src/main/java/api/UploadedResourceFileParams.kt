package api

import com.squareup.moshi.Json

/**
 * Body that registers an uploaded file: its name, its key in the bucket, its size in bytes and
 * its URL. The JSON keys are those of api.service.UploadedFile.
 */
class UploadedResourceFileParams(
    val name: String,
    @Json(name = "s3key") val filename: String,
    @Json(name = "size") val byteSize: Long,
    val url: String
)
