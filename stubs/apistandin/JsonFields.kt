package apistandin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Stand-in for the app's API server: short readers for the JSON records it keeps.

fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.int(name: String): Int? = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

fun JsonObject.double(name: String): Double? = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

fun JsonObject.bool(name: String): Boolean? = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.arr(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

/** The string elements of an array field, in order. */
fun JsonObject.strings(name: String): List<String> = arr(name).filter { it.isJsonPrimitive }.map { it.asString }

fun JsonObject.objects(name: String): List<JsonObject> = arr(name).filter { it.isJsonObject }.map { it.asJsonObject }

fun jsonArrayOf(items: Iterable<JsonElement>): JsonArray = JsonArray().also { array -> items.forEach { array.add(it) } }

fun jsonArrayOfStrings(items: Iterable<String>): JsonArray = JsonArray().also { array -> items.forEach { array.add(it) } }

/** An object from name/value pairs; values go through Gson, and nulls are left out. */
fun jsonOf(vararg fields: Pair<String, Any?>): JsonObject {
    val result = JsonObject()
    for ((name, value) in fields) {
        when (value) {
            null -> Unit
            is JsonElement -> result.add(name, value)
            else -> result.add(name, Store.gson.toJsonTree(value))
        }
    }
    return result
}
