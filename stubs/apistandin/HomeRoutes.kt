package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: home cards, the program carousel, notifications and the
 * macro calculator link.
 */
class HomeRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/mobile/home-v2/cards") { call ->
            val communityId = store.currentCommunityId(call.userId)
            val cards = store.homeCards.filter { (it.str("community") ?: communityId) == communityId }
                .sortedBy { it.int("ordering") ?: 0 }
            jsonArrayOf(cards.map { it.deepCopy() })
        }

        // One card per program: the ones the user is enrolled in first, then the rest.
        server.route("POST", "/api/mobile/home/cards") { call ->
            val communityId = call.query("community")?.takeIf { store.communities.containsKey(it) }
                ?: store.currentCommunityId(call.userId)
            val enrolled = store.syncedOf(call.userId, "trackenrollment").mapNotNull { it.str("trackId") }
            val programs = store.tracks.values.filter { it.str("community") == communityId && it.str("type") == "og.program" }
                .sortedBy { if (enrolled.contains(it.str("_id"))) 0 else 1 }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 1)
            jsonOf(
                "results" to jsonArrayOf(Store.page(programs, page, n).map { carouselCard(it) }),
                "pagination" to Store.pagination(programs.size, page, n)
            )
        }

        server.route("GET", "/api/mobile/notification/unread-count") { call ->
            jsonOf("unreadCount" to userNotifications(call.userId).count { it.bool("read") != true })
        }

        server.route("POST", "/api/mobile/notification/recent") { call ->
            val all = userNotifications(call.userId)
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf(
                "results" to jsonArrayOf(Store.page(all, page, n).map { it.deepCopy() }),
                "pagination" to Store.pagination(all.size, page, n)
            )
        }

        server.route("POST", "/api/mobile/notification/mark/{id}") { call ->
            val notification = store.notifications[call.path("id")]
                ?.takeIf { it.str("user") == call.userId }
                ?: throw ApiError(404, "No such notification")
            notification.addProperty("read", true)
            Unit
        }

        server.route("POST", "/api/mobile/notification/mark-all") { call ->
            userNotifications(call.userId).forEach { it.addProperty("read", true) }
            Unit
        }

        server.route("GET", "/api/mobile/macro-calc/url") { call ->
            val base = store.settings.str("macroCalculatorUrl") ?: throw ApiError(404, "No macro calculator")
            jsonOf("url" to "$base?user=${call.userId}")
        }
    }

    private fun userNotifications(userId: String): List<JsonObject> =
        store.notifications.values.filter { it.str("user") == userId }.sortedByDescending { it.str("createdAt") }

    private fun carouselCard(track: JsonObject): JsonObject {
        val sessions = track.strings("packs").flatMap { store.packs[it]?.strings("sessions") ?: emptyList() }
            .mapNotNull { store.sessions[it] }
        return jsonOf(
            "_id" to track.str("_id"),
            "type" to "current-program-carousel",
            "title" to track.str("title"),
            "trackId" to track.str("_id"),
            "coverImage" to track.str("coverImage"),
            "items" to jsonArrayOf(sessions.map {
                jsonOf(
                    "_id" to it.str("_id"),
                    "title" to it.str("title"),
                    "coverImage" to it.str("coverImage"),
                    "estimatedTime" to it.int("estimatedTime"),
                    "isPremium" to (track.bool("isPremium") ?: false)
                )
            })
        )
    }
}
