package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: one synced object (or, in the sync log, one change to it)
 * with its owner, sync type and the token of its last change.
 */
class SyncEntry(
    val owner: String,
    val type: String,
    val id: String,
    var obj: JsonObject,
    var seq: Long,
    var deleted: Boolean
)
