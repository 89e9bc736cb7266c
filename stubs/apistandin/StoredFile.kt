package apistandin

/**
 * Stand-in for the app's API server: the bytes of an uploaded file, served back as they came.
 */
class StoredFile(val bytes: ByteArray, val contentType: String)
