package api

/**
 * Body for resource-file creation: filename is the key the file was uploaded under.
 */
class UploadedResourceFileParams(
    val name: String,
    val filename: String,
    val byteSize: Long,
    val url: String,
)
