package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: user profiles with their stats, the activity timeline and
 * user reports. What a user keeps from others (their share settings) stays out of what others
 * read.
 */
class ProfileRoutes(private val store: Store) {

    private val community = CommunityRoutes(store)

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/mobile/profile/{userId}") { call ->
            val userId = call.path("userId")
            val user = if (userId == call.userId) store.user(userId).deepCopy() else store.publicUser(userId) ?: throw ApiError(404, "No user")
            val communityId = call.query("community")?.takeIf { store.communities.containsKey(it) } ?: store.currentCommunityId(userId)
            val member = store.member(userId, communityId)
            val goal = member?.str("goal")?.takeIf { userId == call.userId || shares(userId, "prefShareGoal") }
            jsonOf(
                "user" to user,
                "community" to store.communities[communityId]?.deepCopy(),
                "goal" to goal,
                "experience" to member?.str("experience"),
                "stats" to stats(userId, communityId, call.userId)
            )
        }

        server.route("POST", "/api/profile-timeline/feed/{userId}") { call ->
            val userId = call.path("userId")
            store.user(userId)
            val wanted = call.body().strings("types").map { Store.kind(it) }.toSet()
            val items = timeline(userId, call.userId).filter { Store.kind(it.str("objType")!!) in wanted }
                .sortedByDescending { it.str("date") }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf(
                "results" to jsonArrayOf(Store.page(items, page, n)),
                "pagination" to Store.pagination(items.size, page, n)
            )
        }

        server.route("POST", "/api/users/report/{userId}") { call ->
            val target = call.path("userId")
            store.user(target)
            store.reports.add(
                jsonOf(
                    "reporter" to call.userId,
                    "user" to target,
                    "kind" to "user",
                    "text" to call.body().str("text"),
                    "createdAt" to Store.now()
                )
            )
            Unit
        }
    }

    /** A share setting left unset counts as shared. */
    private fun shares(userId: String, setting: String) = store.users[userId]?.bool(setting) != false

    private fun stats(userId: String, communityId: String, viewer: String): JsonObject {
        val runs = if (userId == viewer || shares(userId, "prefShareWorkoutActivity")) store.syncedOf(userId, "dataworkoutrun") else emptyList()
        val distance = runs.sumOf { it.double("runDistance") ?: 0.0 }
        val duration = runs.sumOf { it.double("runDuration") ?: 0.0 }
        return jsonOf(
            "postCount" to store.posts.values.count { it.str("owner") == userId && it.str("community") == communityId },
            "questionCount" to store.questions.values.count { it.str("owner") == userId && it.str("community") == communityId },
            "sessionCount" to store.syncedOf(userId, "tracksessioncomplete").size,
            "runDistance" to distance,
            "runPace" to if (distance > 0) duration / distance else 0.0
        )
    }

    private fun item(type: String, ref: String?, date: String?, vararg payload: Pair<String, JsonObject?>): JsonObject =
        jsonOf("_id" to "$type:$ref", "objType" to type, "objRef" to ref, "date" to date, *payload)

    /** Every timeline item of a user that the viewer may see. */
    private fun timeline(userId: String, viewer: String): List<JsonObject> {
        val own = userId == viewer
        val items = ArrayList<JsonObject>()
        if (own || shares(userId, "prefShareCommunityActivity")) {
            for (post in store.posts.values) {
                if (post.str("owner") == userId) items.add(item("newsfeed-story", post.str("_id"), post.str("createdAt"), "post" to community.postView(post, viewer)))
                if (userId in (store.likes[post.str("_id")] ?: emptySet())) items.add(item("newsfeed-story-like", post.str("_id"), post.str("createdAt"), "post" to community.postView(post, viewer)))
            }
            for (comment in store.comments.values.filter { it.str("owner") == userId }) {
                val post = store.posts[comment.str("story")] ?: continue
                val view = community.commentView(comment, viewer).apply { add("story", community.postView(post, viewer)) }
                items.add(item("newsfeed-story-comment", comment.str("_id"), comment.str("createdAt"), "comment" to view))
            }
            for (question in store.questions.values) {
                if (question.str("owner") == userId) items.add(item("question", question.str("_id"), question.str("createdAt"), "question" to community.questionView(question, viewer)))
                if (userId in (store.likes[question.str("_id")] ?: emptySet())) items.add(item("question-upvote", question.str("_id"), question.str("createdAt"), "question" to community.questionView(question, viewer)))
            }
            for (answer in store.answers.values) {
                val question = store.questions[answer.str("questionId")] ?: continue
                val payload = arrayOf("answer" to community.answerView(answer, viewer).apply { add("questionObj", community.questionView(question, viewer)) }, "question" to community.questionView(question, viewer))
                if (answer.str("owner") == userId) items.add(item("answer", answer.str("_id"), answer.str("createdAt"), *payload))
                if (userId in (store.likes[answer.str("_id")] ?: emptySet())) items.add(item("answer-upvote", answer.str("_id"), answer.str("createdAt"), *payload))
            }
        }
        if (own || shares(userId, "prefShareSessionActivity")) {
            store.syncedOf(userId, "tracksessioncomplete").forEach {
                items.add(item("track-session-complete", it.str("_id"), it.str("createdAt"), "sessionComplete" to it.deepCopy().apply { remove("summaryJson") }))
            }
            store.syncedOf(userId, "trackcomplete").forEach {
                items.add(item("track-complete", it.str("_id"), it.str("createdAt"), "trackComplete" to it.deepCopy()))
            }
        }
        if (own || shares(userId, "prefShareWorkoutActivity")) {
            store.syncedOf(userId, "dataworkoutrun").forEach {
                items.add(item("data-workout-run", it.str("_id"), it.str("startDate") ?: it.str("createdAt"), "runWorkoutData" to it.deepCopy()))
            }
        }
        return items
    }
}
