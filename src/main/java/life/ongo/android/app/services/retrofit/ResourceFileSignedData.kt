package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json

/**
 * The signed form fields of an upload to the storage bucket; they are sent back unchanged with
 * the file.
 */
class ResourceFileSignedData(
    @Json(name = "AWSAccessKeyId") val awsAccessKeyId: String? = null,
    @Json(name = "Content-Type") val contentType: String? = null,
    @Json(name = "Expires") val expires: String? = null,
    val key: String? = null,
    val filename: String? = null,
    val policy: String? = null,
    val signature: String? = null
)
