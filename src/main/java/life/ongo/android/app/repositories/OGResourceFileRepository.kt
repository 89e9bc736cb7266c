/*
 * Uploads a local content URI to storage through a signed form post and registers it as a resource
 * file, and also streams resource file data back down. An upload runs in a fixed order: it picks a
 * random name with an extension based on the type, requests a signed URL, posts the copied cache
 * file with the signed fields, and then calls create with the signed key. A failed step logs the
 * error through ErrorLogger and ends with null or false rather than throwing. The upload steps
 * switch to Dispatchers.IO, while the download blocks on the caller's thread.
 */
package life.ongo.android.app.repositories

import android.app.ActivityThread
import android.net.Uri
import api.ExternalAPIService
import api.service.ResourceFileApi as ResourceFileService
import api.service.UploadedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.services.retrofit.ResourceFileSignedData
import life.ongo.android.app.services.retrofit.ResourceFileSignedUrlResponse
import logging.ErrorLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.UUID

class OGResourceFileRepository(
    private val resourceFileService: ResourceFileService,
    private val externalAPIService: ExternalAPIService,
) {
    companion object {
        /**
         * Each signed form field is sent as a plain text part through getReqBody.
         */
        private val MEDIA_TEXT_TYPE = "text/plain".toMediaType()
        private val MEDIA_IMAGE_TYPE = "image/jpeg".toMediaTypeOrNull()
        private val MEDIA_VIDEO_TYPE = "video/mp4".toMediaTypeOrNull()
    }

    /**
     * The download URL is preferred over the plain url. The result is null when both are null or
     * when the call throws. The returned stream is not closed here.
     */
    fun downloadResourceFileData(resourceFile: OGResourceFile): InputStream? {
        try {
            val url = resourceFile.downloadUrl ?: resourceFile.url
                ?: return null

            val httpCall = resourceFileService.download(url)
            // execute is synchronous, so this blocks the calling thread until the response
            // arrives.
            val httpResponse = httpCall.execute()

            return httpResponse.body()?.source()?.inputStream()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        return null
    }

    suspend fun uploadResourceFile(fileType: String, fileUriPath: String, fileSize: Long): OGResourceFile? {
        // For example, "og.photo" gives a name like "<uuid>.jpg". Other types still build a name,
        // but retrieveSignedUrl returns null for them, so they stop there.
        val fileRandomName = UUID.randomUUID().toString() + "." + when (fileType) {
            "og.photo" -> "jpg"
            "og.video" -> "mp4"
            else -> null
        }

        // A null here, from an unsupported type or a failed signed-URL call, makes this return null.
        val signedUrlResponse = retrieveSignedUrl(fileRandomName, fileType)
            ?: return null

        val uploaded = uploadResourceFileContent(
            fileType,
            fileUriPath,
            signedUrlResponse.actionUrl,
            signedUrlResponse.signedData
        )

        // The resource file is created only after the content post succeeded. Its s3key is the key
        // from the signed data, which is the same key sent in the form.
        return if (uploaded)
            createResourceFile(
                fileType,
                UploadedFile(
                    name = fileRandomName,
                    s3key = signedUrlResponse.signedData.key!!,
                    size = fileSize,
                    url = signedUrlResponse.url
                )
            )
        else
            null
    }

    private suspend fun createResourceFile(fileType: String, resourceFileParams: UploadedFile): OGResourceFile? =
        withContext(Dispatchers.IO) {
            try {
                // The upload type strings map to the names the create endpoint takes. Any other
                // string yields null before a request is made.
                val resourceFileType = when (fileType) {
                    "og.photo" -> "photo"
                    "og.video" -> "video"
                    else -> return@withContext null
                }

                return@withContext resourceFileService.create(resourceFileType, resourceFileParams)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            null
        }

    private suspend fun retrieveSignedUrl(fileName: String, fileType: String): ResourceFileSignedUrlResponse? =
        withContext(Dispatchers.IO) {
            try {
                // The signed URL endpoint is chosen by type. Its response supplies the action URL,
                // the form fields and the final url.
                return@withContext when (fileType) {
                    "og.photo" ->
                        resourceFileService.imageSignedUrl(
                            fileName = fileName
                        )
                    "og.video" ->
                        resourceFileService.videoSignedUrl(
                            fileName = fileName
                        )
                    else -> null
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            null
        }

    /**
     * Returns true once the post call returns without throwing. Its response is not inspected
     * here.
     */
    private suspend fun uploadResourceFileContent(
        fileType: String,
        fileUriPath: String,
        actionUrl: String,
        parameters: ResourceFileSignedData
    ): Boolean = withContext(Dispatchers.IO) {
        var resultUploadResourceFile = false
        // A random suffix keeps concurrent uploads from writing to the same cache file.
        val tmpFileName = "tmp_upload_" + UUID.randomUUID().toString()

        try {
            val context = ActivityThread.currentApplication()
            val fileUri = Uri.parse(fileUriPath)

            val inputStream = ActivityThread.currentApplication().contentResolver.openInputStream(fileUri)
                ?: return@withContext false

            // The content is copied to a cache file so it can be sent as a multipart part
            val file = File(context.externalCacheDir, tmpFileName)

            inputStream.buffered().use { input ->
                file.outputStream().buffered().use { output ->
                    input.copyTo(output)
                }
            }

            // The media type comes from the content resolver. If it is unknown, the upload returns
            // false, and the finally block still removes the copied file.
            val mediaType = context.contentResolver.getType(fileUri)?.toMediaTypeOrNull()
                ?: return@withContext false

            val body = MultipartBody.Part.createFormData(
                name = "file",
                filename = "tmp_upload",
                body = file.asRequestBody(mediaType)
            )

            // These are the fields of the signed form post. A null field makes its !! throw, which
            // is caught below and turns into false.
            val partMap = LinkedHashMap<String, RequestBody>()
            partMap["AWSAccessKeyId"] = getReqBody(parameters.awsAccessKeyId!!)
            partMap["Content-Type"] = getReqBody(parameters.contentType!!)
            partMap["Expires"] = getReqBody(parameters.expires!!)
            partMap["key"] = getReqBody(parameters.key!!)
            partMap["filename"] = getReqBody(parameters.filename!!)
            partMap["policy"] = getReqBody(parameters.policy!!)
            partMap["signature"] = getReqBody(parameters.signature!!)

            externalAPIService.uploadResourceFile(actionUrl, partMap, body)

            resultUploadResourceFile = true
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        } finally {
            try {
                // Rebuilds the same path so the cache file is removed on every exit,
                // including early returns.
                val file = File(ActivityThread.currentApplication().externalCacheDir, tmpFileName)

                // delete returns false without throwing when no file was created, for example when
                // openInputStream returned null.
                file.delete()
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }

        resultUploadResourceFile
    }

    private fun getReqBody(value: String) : RequestBody {
        return value.toRequestBody(MEDIA_TEXT_TYPE)
    }
}
