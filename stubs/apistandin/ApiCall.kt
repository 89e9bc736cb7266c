package apistandin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * Stand-in for the app's API server: one request as a route handler sees it, with its path
 * parameters, query, body and the signed-in user.
 */
class ApiCall(val exchange: HttpExchange, val pathParams: Map<String, String>) {

    /** Set before the handler runs on every route that needs a token. */
    var userId: String = ""

    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    private val queryPairs: List<Pair<String, String>> by lazy {
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
            val name = it.substringBefore('=')
            val value = if ('=' in it) it.substringAfter('=') else ""
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }

    fun path(name: String): String = pathParams.getValue(name)

    fun query(name: String): String? = queryPairs.lastOrNull { it.first == name }?.second

    fun queryAll(name: String): List<String> = queryPairs.filter { it.first == name }.map { it.second }

    fun queryInt(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The JSON body as an object; a missing or non-object body is a 400. */
    fun body(): JsonObject {
        val element = try {
            JsonParser.parseString(String(bodyBytes, Charsets.UTF_8))
        } catch (e: Exception) {
            throw ApiError(400, "Body is not JSON")
        }
        return if (element.isJsonObject) element.asJsonObject else throw ApiError(400, "Body must be a JSON object")
    }

    /** The JSON body as an array; anything else is a 400. */
    fun bodyArray(): JsonArray {
        val element = try {
            JsonParser.parseString(String(bodyBytes, Charsets.UTF_8))
        } catch (e: Exception) {
            throw ApiError(400, "Body is not JSON")
        }
        return if (element.isJsonArray) element.asJsonArray else throw ApiError(400, "Body must be a JSON array")
    }

    /** A required string field of the body. */
    fun bodyString(body: JsonObject, name: String): String =
        body.str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Missing $name")
}
