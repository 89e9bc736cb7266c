package api.service

/**
 * Body for resource-file creation under `/api/resource-files/{type}`.
 */
class UploadedFile(
    val name: String,
    val s3key: String,
    val size: Long,
    val url: String,
)
