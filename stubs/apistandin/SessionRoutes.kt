package apistandin

/**
 * Stand-in for the app's API server: session completes with their summaries, activity-log
 * history, health data (measurements) and run workouts.
 */
class SessionRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        // Logs of one activity template, grouped as the app groups its local ones; newest first.
        server.route("GET", "/api/mobile/data/activity-log/{id}/history") { call ->
            val template = call.path("id")
            val logs = store.syncedOf(call.userId, "activitylog").filter { it.str("activityId") == template && it.str("group") != null }
            val groups = logs.groupBy { it.str("group")!! }.map { (group, items) ->
                val sorted = items.sortedBy { it.str("date") ?: it.str("createdAt") }
                jsonOf(
                    "group" to group,
                    "date" to (sorted.first().str("date") ?: sorted.first().str("createdAt")),
                    "activityLogs" to jsonArrayOf(sorted.map { it.deepCopy() })
                )
            }
            jsonArrayOf(groups.sortedByDescending { it.str("date") })
        }

        server.route("POST", "/api/track-sessions/{id}/complete") { call ->
            val complete = call.body()
            val id = complete.str("_id") ?: store.newId()
            complete.addProperty("_id", id)
            complete.addProperty("sessionId", call.path("id"))
            complete.addProperty("userId", call.userId)
            if (complete.str("communityId") == null) complete.addProperty("communityId", store.currentCommunityId(call.userId))
            if (complete.str("createdAt") == null) complete.addProperty("createdAt", Store.now())
            complete.addProperty("updatedAt", Store.now())
            store.sessionCompletes[id] = complete
            // Other devices get it through sync.
            val seq = store.logSync(call.userId, SESSION_COMPLETE_TYPE, id, deleted = false)
            store.syncObjects[id] = SyncEntry(call.userId, SESSION_COMPLETE_TYPE, id, complete, seq, false)
            complete.deepCopy()
        }

        // Without summary=true the summary JSON is left out.
        server.route("GET", "/api/track-sessions/session-completes/{id}") { call ->
            val complete = store.sessionCompletes[call.path("id")]?.deepCopy() ?: throw ApiError(404, "No session complete")
            if (call.query("summary") != "true") {
                complete.remove("summaryJson")
                complete.remove("trackSessionSummary")
            }
            complete
        }

        server.route("GET", "/api/mobile/health-data/measurement-types") {
            jsonArrayOf(store.measurementTypes.map { it.deepCopy() })
        }

        server.route("GET", "/api/mobile/health-data") { call ->
            val type = call.query("type")
            val sessionComplete = call.query("sessionComplete")
            val found = store.healthData.values.filter {
                it.str("owner") == call.userId &&
                    (type == null || it.str("type") == type) &&
                    (sessionComplete == null || it.str("sessionComplete") == sessionComplete)
            }
            jsonArrayOf(found.sortedByDescending { it.str("createdAt") }.map { it.deepCopy() })
        }

        server.route("POST", "/api/mobile/health-data") { call ->
            val record = call.body()
            if (record.str("type") == null) throw ApiError(400, "Missing type")
            val id = record.str("_id") ?: store.newId()
            record.addProperty("_id", id)
            record.addProperty("owner", call.userId)
            if (record.str("createdAt") == null) record.addProperty("createdAt", Store.now())
            record.addProperty("updatedAt", Store.now())
            store.healthData[id] = record
            record.deepCopy()
        }

        server.route("GET", "/api/mobile/health-data/{id}") { call ->
            store.healthData[call.path("id")]?.takeIf { it.str("owner") == call.userId }?.deepCopy()
                ?: throw ApiError(404, "No health data")
        }

        // Another user's run is shown only when they share their workouts.
        server.route("GET", "/api/mobile/data/workout-run/{id}") { call ->
            val entry = store.syncObjects[call.path("id")]
                ?.takeIf { !it.deleted && Store.kind(it.type) == "dataworkoutrun" }
                ?: throw ApiError(404, "No workout run")
            if (entry.owner != call.userId && store.users[entry.owner]?.bool("prefShareWorkoutActivity") == false) {
                throw ApiError(404, "No workout run")
            }
            entry.obj.deepCopy()
        }
    }

    companion object {
        const val SESSION_COMPLETE_TYPE = "track-session-complete"
    }
}
