package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: the content library (catalog, search, tags), tracks with
 * their packs and sessions, and the expert track pages.
 */
class CatalogRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/catalog/{communityId}/all") { call ->
            val items = libraryTracks(call.path("communityId")).map { catalogItem(it) }
            jsonArrayOf(Store.page(items, call.queryInt("page", 1), call.queryInt("n", 25)))
        }

        server.route("GET", "/api/catalog/{communityId}/search") { call ->
            val q = call.query("q") ?: ""
            val tagIds = call.queryAll("tags[]")
            // The duration window is in minutes, as the library filter offers it.
            val minMinutes = call.query("min_duration")?.toIntOrNull()
            val maxMinutes = call.query("max_duration")?.toIntOrNull()
            val type = call.query("type")
            val found = libraryTracks(call.path("communityId")).map { catalogItem(it) }.filter { item ->
                val minutes = item.int("durationMinutes") ?: 0
                val tags = item.objects("tags")
                val tagNames = tags.map { it.str("name") }
                Store.matches(q, item.str("title"), item.str("description"), item.str("catalogAuthorName"), *tagNames.toTypedArray()) &&
                    tags.map { it.str("_id") }.containsAll(tagIds) &&
                    (minMinutes == null || minutes >= minMinutes) &&
                    (maxMinutes == null || minutes <= maxMinutes) &&
                    (type == null || item.str("type") == type)
            }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf("results" to jsonArrayOf(Store.page(found, page, n)), "pagination" to Store.pagination(found.size, page, n))
        }

        server.route("GET", "/api/catalog/{communityId}/tags") { call ->
            val communityId = call.path("communityId")
            jsonArrayOf(store.tags.values.filter { it.str("community") == communityId }.map { jsonOf("_id" to it.str("_id"), "name" to it.str("name")) })
        }

        server.route("GET", "/api/mobile/tags/list/{identifier}") { call ->
            val ids = store.tagLists[call.path("identifier")] ?: emptyList()
            jsonArrayOf(ids.mapNotNull { store.tags[it]?.deepCopy() })
        }

        server.route("GET", "/api/packs/{id}") { call ->
            packView(store.packs[call.path("id")] ?: throw ApiError(404, "No pack"), withElements = true)
        }

        server.route("GET", "/api/track-sessions/download/{id}") { call ->
            sessionView(call.path("id"), withElements = true)
        }

        server.route("GET", "/api/tracks/download/{id}") { call ->
            trackView(track(call.path("id")), withElements = true)
        }

        server.route("GET", "/api/tracks/download-by-session/{id}") { call ->
            val sessionId = call.path("id")
            val track = store.tracks.values.firstOrNull { sessionIds(it).contains(sessionId) }
                ?: throw ApiError(404, "No track holds session $sessionId")
            trackView(track, withElements = true)
        }

        // Peeks list the sessions without their elements; the expert preview, which the session
        // player plays from, with them.
        server.route("GET", "/api/tracks/preview/{id}") { call -> trackView(track(call.path("id")), withElements = true, tagsInFull = true) }
        server.route("GET", "/api/tracks/peek/{id}") { call -> trackView(track(call.path("id")), withElements = false) }

        server.route("GET", "/api/tracks/page") { call ->
            val q = call.query("q") ?: ""
            val experts = store.tracks.values.filter { it.bool("expert") == true }
                .filter { Store.matches(q, it.str("title"), it.str("description"), it.str("catalogAuthorName")) }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf(
                "tracks" to jsonArrayOf(Store.page(experts, page, n).map { trackView(it, withElements = false) }),
                "pagination" to Store.pagination(experts.size, page, n)
            )
        }
    }

    private fun track(id: String): JsonObject = store.tracks[id] ?: throw ApiError(404, "No track $id")

    private fun libraryTracks(communityId: String) =
        store.tracks.values.filter { it.str("community") == communityId && it.bool("isLibrary") != false }

    private fun sessionIds(track: JsonObject): List<String> =
        track.strings("packs").flatMap { store.packs[it]?.strings("sessions") ?: emptyList() }

    /** A cover image URL as the resource file the app reads. */
    private fun coverFile(url: String?): JsonObject? =
        url?.let { jsonOf("type" to "og.photo", "url" to it, "imageUrl" to it, "thumbnailUrl" to it, "downloadUrl" to it) }

    /** A session with its elements, each told which session it belongs to. */
    fun sessionView(id: String, withElements: Boolean): JsonObject {
        val session = store.sessions[id]?.deepCopy() ?: throw ApiError(404, "No session $id")
        session.add("coverImage", coverFile(session.str("coverImage")))
        session.add("requirements", jsonArrayOf(session.strings("requirements").map { jsonOf("description" to it) }))
        session.add("graph", graphOf(session))
        if (withElements) {
            session.objects("elements").forEach { it.addProperty("sessionId", id) }
        } else {
            session.remove("elements")
        }
        return session
    }

    /** The order the elements play in as the app reads it: a graph from the first to the last. */
    private fun graphOf(session: JsonObject): JsonObject {
        val ids = session.objects("elements").sortedBy { it.int("ordering") ?: 0 }.mapNotNull { it.str("_id") }
        val nodes = JsonObject()
        ids.forEachIndexed { i, id -> nodes.add(id, jsonOf("type" to "element", "nodeId" to id, "next" to ids.getOrNull(i + 1))) }
        return jsonOf("head" to ids.firstOrNull(), "nodes" to nodes)
    }

    private fun packView(pack: JsonObject, withElements: Boolean): JsonObject {
        val result = pack.deepCopy()
        result.add("sessions", jsonArrayOf(pack.strings("sessions").map { sessionView(it, withElements) }))
        return result
    }

    /** A track with its packs and sessions written out, as the download and preview calls return. */
    fun trackView(track: JsonObject, withElements: Boolean, tagsInFull: Boolean = !withElements): JsonObject {
        val result = track.deepCopy()
        result.add("coverImage", coverFile(track.str("coverImage")))
        // The app finds a variable by its name and its track.
        result.objects("variables").forEach { it.addProperty("track", track.str("_id")) }
        // A preview (a program card) names its tags in full; a downloaded track by id.
        if (tagsInFull) result.add("tags", jsonArrayOf(track.strings("tags").mapNotNull { store.tags[it]?.deepCopy() }))
        val packViews = track.strings("packs").mapNotNull { store.packs[it] }.map { packView(it, withElements) }
        val sessions = packViews.flatMap { it.objects("sessions") }
        result.add("packs", jsonArrayOf(packViews))
        result.add("sessions", jsonArrayOf(sessions))
        result.addProperty("sessionCount", sessions.size)
        // Every track view is given the same apiVersion, 8, overwriting any value the seed holds.
        result.addProperty("apiVersion", 8)
        if (track.str("type") == "og.go-session") sessions.firstOrNull()?.str("_id")?.let { result.addProperty("goSessionId", it) }
        return result
    }

    /**
     * The library card of a track; the duration is the mean session length, in minutes as the
     * sessions' estimatedTime is.
     */
    fun catalogItem(track: JsonObject): JsonObject {
        val sessions = sessionIds(track).mapNotNull { store.sessions[it] }
        // durationMinutes below is an integer mean. For example, sessions of 10 and 15 minutes
        // give 25 / 2 = 12, and a track without sessions gives 0.
        val minutes = sessions.sumOf { it.int("estimatedTime") ?: 0 }
        val size = sessions.flatMap { it.objects("elements") }
            .sumOf { (it.obj("resourceFile")?.double("size") ?: 0.0).toLong() }
        return jsonOf(
            "_id" to track.str("_id"),
            "type" to track.str("type"),
            "title" to track.str("title"),
            "description" to track.str("description"),
            "catalogAuthorName" to track.str("catalogAuthorName"),
            "coverUrl" to track.str("coverImage"),
            "coverImageHideOverlays" to (track.bool("coverImageHideOverlays") ?: false),
            "durationMinutes" to if (sessions.isEmpty()) 0 else minutes / sessions.size,
            "isPremium" to (track.bool("isPremium") ?: false),
            "itemCount" to sessions.size,
            "tags" to jsonArrayOf(track.strings("tags").mapNotNull { store.tags[it]?.deepCopy() }),
            "downloadSize" to size,
            "isLibrary" to true
        )
    }
}
