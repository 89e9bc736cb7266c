package apistandin

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stand-in for the app's API server: two-way sync of the user's own objects (user, enrolments,
 * variables, completes, runs, activity logs, ...).
 *
 * Every change gets the next token. A fetch between lastToken and newToken returns what changed
 * after lastToken up to newToken (a newToken of 0 means up to now). The type "delete" asks for
 * deletion records and "object" for objects of every type; other types are compared by their
 * letters alone (see Store.kind).
 */
class SyncRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/sync/token") { jsonOf("token" to store.syncSeq.toString()) }

        server.route("GET", "/api/sync") { call ->
            val type = Store.kind(call.query("type") ?: "object")
            val range = range(call)
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 300)
            if (type == "delete") {
                val deletes = changes(call.userId, range).filter { it.deleted }
                jsonArrayOf(Store.page(deletes, page, n).map {
                    jsonOf(
                        "_id" to "${it.id}:${it.seq}",
                        "ownerId" to it.owner,
                        "objType" to it.type,
                        "objRef" to it.id,
                        "change" to "delete",
                        "deleted" to true,
                        "recordDate" to Store.now()
                    )
                })
            } else {
                val objects = store.syncObjects.values
                    .filter { it.owner == call.userId && !it.deleted && it.seq in range && (type == "object" || Store.kind(it.type) == type) }
                    .sortedBy { it.seq }
                jsonArrayOf(Store.page(objects, page, n).map { it.obj.deepCopy() })
            }
        }

        server.route("GET", "/api/sync/change-count") { call ->
            val changed = changes(call.userId, range(call))
            jsonOf("changes" to jsonArrayOfStrings(changed.map { it.type }.distinct()), "total" to changed.size)
        }

        server.route("GET", "/api/sync/changes") { call ->
            jsonArrayOfStrings(changes(call.userId, range(call)).map { it.type }.distinct())
        }

        // Each record carries its object as JSON (in obj, or as the text of change); a record
        // marked deleted, or whose change is "delete", removes the object it names.
        server.route("POST", "/api/sync/bulk") { call ->
            val results = call.bodyArray().map { element ->
                if (!element.isJsonObject) throw ApiError(400, "Sync records must be objects")
                upload(call.userId, element.asJsonObject)
            }
            jsonArrayOf(results)
        }
    }

    private fun range(call: ApiCall): LongRange {
        val last = call.query("lastToken")?.toLongOrNull() ?: 0
        val new = call.query("newToken")?.toLongOrNull()?.takeIf { it > 0 } ?: store.syncSeq
        return (last + 1)..new
    }

    /** The latest change of each of the user's objects within the range. */
    private fun changes(userId: String, range: LongRange): List<SyncEntry> =
        store.syncLog.filter { it.owner == userId && it.seq in range }
            .associateBy { it.id }.values.sortedBy { it.seq }

    private fun upload(userId: String, record: JsonObject): JsonObject {
        val type = record.str("objType") ?: throw ApiError(400, "Sync record without objType")
        val change = record.str("change")
        val obj = record.obj("obj") ?: change?.takeIf { it.trimStart().startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
        val id = record.str("objRef") ?: obj?.str("_id") ?: record.str("localObjRef") ?: store.newId()
        val existing = store.syncObjects[id]
        if (existing != null && existing.owner != userId) throw ApiError(403, "Object $id belongs to another user")

        if (record.bool("deleted") == true || change == "delete" || change == "deleted") {
            val seq = store.logSync(userId, type, id, deleted = true)
            store.syncObjects[id] = SyncEntry(userId, type, id, jsonOf("_id" to id), seq, true)
            if (Store.kind(type) == "tracksessioncomplete") store.sessionCompletes.remove(id)
            return jsonOf("_id" to id, "deleted" to true)
        }
        if (obj == null) throw ApiError(400, "Sync record for $id carries no object")
        // A synced user is the account itself: what its owner may change applies to the account
        // that login and profiles read.
        if (Store.kind(type) == "user") {
            if (id != userId) throw ApiError(403, "A user can sync only itself")
            val account = store.user(userId)
            obj.entrySet().filter { it.key !in ACCOUNT_FIELDS }.forEach { account.add(it.key, it.value) }
        }
        obj.addProperty("_id", id)
        if (obj.str("createdAt") == null) obj.addProperty("createdAt", Store.now())
        obj.addProperty("updatedAt", Store.now())
        val seq = store.logSync(userId, type, id, deleted = false)
        store.syncObjects[id] = SyncEntry(userId, type, id, obj, seq, false)
        if (Store.kind(type) == "tracksessioncomplete") store.sessionCompletes[id] = obj
        return obj.deepCopy()
    }

    companion object {
        /** What a user's sync may not change: who the account is and what it may do. */
        private val ACCOUNT_FIELDS = setOf("_id", "email", "password", "role", "emailVerified", "createdAt", "updatedAt")
    }
}
