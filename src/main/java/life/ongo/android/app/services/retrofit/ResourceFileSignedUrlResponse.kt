package life.ongo.android.app.services.retrofit

/**
 * Where to upload a file: the form's action URL with its signed fields, and the URL the file will
 * have once uploaded.
 */
class ResourceFileSignedUrlResponse(
    val actionUrl: String,
    val url: String,
    val signedData: ResourceFileSignedData
)
