package apistandin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the app's API server and for the storage behind its signed upload URLs: hands out
 * a signed form that points back at this server, takes the multipart upload it signs, records the
 * resource file, and streams the bytes back.
 */
class FileRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/resource-files/photo/signed-url") { call -> signedUrl(call, "image/jpeg") }
        server.route("GET", "/api/resource-files/video/signed-url") { call -> signedUrl(call, "video/mp4") }

        // Authorised by the signed policy rather than a token, as the storage would be.
        server.route("POST", "/upload", open = true) { call ->
            val parts = multipart(call)
            val fields = parts.filter { it.filename == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
            val file = parts.firstOrNull { it.name == "file" } ?: throw ApiError(400, "No file part")
            val policyText = fields["policy"] ?: throw ApiError(400, "No policy")
            if (fields["signature"] != sign(policyText)) throw ApiError(403, "Signature does not match")
            val policy = JsonParser.parseString(String(Base64.getDecoder().decode(policyText), Charsets.UTF_8)).asJsonObject
            if ((policy.str("expiration")?.toLong() ?: 0) < Instant.now().epochSecond) throw ApiError(403, "Policy expired")
            if (fields["key"] != policy.str("key")) throw ApiError(403, "Key does not match the policy")
            val type = fields["Content-Type"] ?: file.contentType ?: "application/octet-stream"
            store.files[policy.str("key")!!] = StoredFile(file.bytes, type)
            Unit
        }

        server.route("POST", "/api/resource-files/{type}") { call ->
            val fileType = when (call.path("type")) {
                "photo" -> "og.photo"
                "video" -> "og.video"
                else -> throw ApiError(400, "Unknown resource file type")
            }
            val body = call.body()
            val key = body.str("s3key") ?: body.str("filename") ?: throw ApiError(400, "Missing s3key")
            val stored = store.files[key] ?: throw ApiError(400, "Nothing uploaded under $key")
            val url = "${store.baseUrl()}/files/$key"
            val id = store.newId()
            val record = jsonOf(
                "_id" to id,
                "type" to fileType,
                "name" to body.str("name"),
                "filename" to key,
                "size" to stored.bytes.size,
                "contentType" to stored.contentType,
                "url" to url,
                "downloadUrl" to url,
                "mobileUrl" to url,
                "imageUrl" to if (fileType == "og.photo") url else null,
                "thumbnailUrl" to if (fileType == "og.photo") url else null,
                "streamUrl" to if (fileType == "og.video") url else null,
                "owner" to call.userId,
                "createdAt" to Store.now()
            )
            store.resourceFiles[id] = record
            record.deepCopy()
        }

        server.route("GET", "/files/{key}", open = true) { call ->
            store.files[call.path("key")] ?: throw ApiError(404, "No such file")
        }
    }

    private fun signedUrl(call: ApiCall, defaultType: String): JsonObject {
        val fileName = call.query("file_name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Missing file_name")
        val fileType = call.query("file_type") ?: defaultType
        val key = "${call.userId}-${store.newId()}-" + fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        val expires = Instant.now().epochSecond + 3600
        val policy = Base64.getEncoder().encodeToString(
            jsonOf("expiration" to expires.toString(), "key" to key, "contentType" to fileType).toString().toByteArray()
        )
        val base = store.baseUrl()
        return jsonOf(
            "actionUrl" to "$base/upload",
            "url" to "$base/files/$key",
            "signedData" to jsonOf(
                "AWSAccessKeyId" to "stand-in",
                "Content-Type" to fileType,
                "Expires" to expires.toString(),
                "key" to key,
                "filename" to fileName,
                "policy" to policy,
                "signature" to sign(policy)
            )
        )
    }

    private fun sign(policy: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(store.uploadSecret, "HmacSHA256"))
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.toByteArray()))
    }

    private class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

    /** Splits a multipart/form-data body into its parts. */
    private fun multipart(call: ApiCall): List<Part> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Not a multipart body")
        val bytes = call.bodyBytes
        // ISO-8859-1 keeps one char per byte, so string indices are byte offsets.
        val text = String(bytes, Charsets.ISO_8859_1)
        val delimiter = "--$boundary"
        val parts = ArrayList<Part>()
        var start = text.indexOf(delimiter)
        while (start >= 0) {
            val headerStart = start + delimiter.length
            if (text.startsWith("--", headerStart)) break
            val headerEnd = text.indexOf("\r\n\r\n", headerStart)
            val next = text.indexOf("\r\n$delimiter", headerEnd)
            if (headerEnd < 0 || next < 0) throw ApiError(400, "Broken multipart body")
            val headers = text.substring(headerStart, headerEnd).split("\r\n").filter { it.isNotBlank() }
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
            parts.add(
                Part(
                    name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "",
                    filename = Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                    contentType = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim(),
                    bytes = bytes.copyOfRange(headerEnd + 4, next)
                )
            )
            start = next + 2
        }
        return parts
    }
}
