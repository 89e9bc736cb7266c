/*
 * Serves the community endpoints from the store's in-memory maps. Creating a post or question
 * first checks membership. Every new entity is built by newEntity under a fresh id, and the owner
 * of what a comment, answer or like targets is notified through notifyOwner. Reads filter with
 * visible, sort by createdAt, page with Store.page, and pass through views that swap ids for
 * owner, file and community objects and add like counts. Likes are sets of user ids keyed by
 * entity id.
 */
package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: the community feed, posts and their comments, questions and
 * their answers, likes, edits, deletes, reports, blocks, search and the user's communities.
 *
 * Owners edit their own content; owners and moderators delete it. Content of a user the viewer
 * blocked, and content the viewer reported, is left out of what the viewer reads.
 */
class CommunityRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/community/{communityId}/feed") { call ->
            val communityId = call.path("communityId")
            val items = (store.posts.values.filter { it.str("community") == communityId } +
                store.questions.values.filter { it.str("community") == communityId })
                .filter { visible(it, call.userId) }
                .sortedByDescending { it.str("createdAt") }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf(
                "pagination" to Store.pagination(items.size, page, n),
                "results" to jsonArrayOf(Store.page(items, page, n).map { feedResult(it, call.userId) })
            )
        }

        server.route("GET", "/api/community/my-communities") { call ->
            val ids = store.members.filter { it.str("user") == call.userId }.mapNotNull { it.str("community") }
            jsonArrayOf(ids.mapNotNull { store.communities[it]?.deepCopy() })
        }

        // The access token names the community searched; without a match, the user's own.
        server.route("GET", "/api/community/search") { call ->
            val q = call.query("q") ?: ""
            val communityId = store.communityIdForToken(call.query("access_token")) ?: store.currentCommunityId(call.userId)
            val found = (store.posts.values.filter { it.str("community") == communityId && Store.matches(q, it.str("text")) } +
                store.questions.values.filter { it.str("community") == communityId && Store.matches(q, it.str("title"), it.str("description")) })
                .filter { visible(it, call.userId) }
                .sortedByDescending { it.str("createdAt") }
            val page = call.queryInt("page", 1)
            val n = call.queryInt("n", 25)
            jsonOf(
                "pagination" to Store.pagination(found.size, page, n),
                "results" to jsonArrayOf(Store.page(found, page, n).map { searchResult(it, call.userId) })
            )
        }

        // Posts
        server.route("POST", "/api/community/posts") { call ->
            val body = call.body()
            val communityId = call.bodyString(body, "community")
            requireMember(call.userId, communityId)
            val post = newEntity(call.userId, body, communityId)
            post.addProperty("text", body.str("text") ?: "")
            post.addProperty("type", body.str("type") ?: "og.newsfeed-story.text")
            copyMedia(body, post)
            store.posts[post.str("_id")!!] = post
            postView(post, call.userId)
        }
        server.route("GET", "/api/community/posts/{id}") { call -> postView(readable(store.posts, call), call.userId) }
        server.route("PUT", "/api/community/posts/{id}") { call -> edit(store.posts, call) { it.addProperty("text", call.bodyString(call.body(), "text")) } }
        server.route("DELETE", "/api/community/posts/{id}") { call ->
            val post = removable(store.posts, call)
            // Deleting a post also drops every comment whose story is that post.
            store.comments.values.removeIf { it.str("story") == post.str("_id") }
            Unit
        }
        likeRoutes(server, "/api/community/posts/{id}", store.posts, "liked your post") { "exampleapp://newsfeed-story/${it.str("_id")}" }
        server.route("POST", "/api/community/posts/{id}/report") { call -> report(store.posts, call, "post") }

        // Comments
        server.route("GET", "/api/community/posts/{id}/comments") { call ->
            val post = readable(store.posts, call)
            val all = store.comments.values.filter { it.str("story") == post.str("_id") && visible(it, call.userId) }
                .sortedBy { it.str("createdAt") }
            pageOf(all, call) { commentView(it, call.userId) }
        }
        server.route("POST", "/api/community/posts/{id}/comments") { call ->
            val post = readable(store.posts, call)
            val body = call.body()
            val comment = newEntity(call.userId, body, post.str("community"))
            comment.addProperty("story", post.str("_id"))
            comment.add("comment", jsonOf("text" to call.bodyString(body, "text"), "type" to (body.str("type") ?: "og.comment.text")))
            store.comments[comment.str("_id")!!] = comment
            notifyOwner(post, call.userId, "commented on your post", "exampleapp://newsfeed-story/${post.str("_id")}")
            commentView(comment, call.userId)
        }
        server.route("PUT", "/api/community/comments/{id}") { call ->
            edit(store.comments, call) { comment ->
                val inner = comment.obj("comment") ?: JsonObject().also { comment.add("comment", it) }
                inner.addProperty("text", call.bodyString(call.body(), "text"))
            }
        }
        server.route("DELETE", "/api/community/posts/{postId}/comments/{id}") { call ->
            val comment = store.comments[call.path("id")]?.takeIf { it.str("story") == call.path("postId") }
                ?: throw ApiError(404, "No such comment")
            removable(store.comments, call, comment)
            Unit
        }
        likeRoutes(server, "/api/community/comments/{id}", store.comments, "liked your comment") { "exampleapp://newsfeed-story/${it.str("story")}" }
        server.route("POST", "/api/community/comments/{id}/report") { call -> report(store.comments, call, "comment") }

        // Questions
        server.route("POST", "/api/community/questions") { call ->
            val body = call.body()
            val communityId = call.bodyString(body, "community")
            requireMember(call.userId, communityId)
            val question = newEntity(call.userId, body, communityId)
            question.addProperty("title", call.bodyString(body, "title"))
            question.addProperty("description", body.str("description") ?: "")
            copyMedia(body, question)
            store.questions[question.str("_id")!!] = question
            questionView(question, call.userId)
        }
        server.route("GET", "/api/community/questions/{id}") { call -> questionView(readable(store.questions, call), call.userId) }
        server.route("PUT", "/api/community/questions/{id}") { call ->
            val body = call.body()
            edit(store.questions, call) {
                it.addProperty("title", call.bodyString(body, "title"))
                it.addProperty("description", body.str("description") ?: "")
            }
        }
        server.route("DELETE", "/api/community/questions/{id}") { call ->
            val question = removable(store.questions, call)
            // Deleting a question also drops every answer whose questionId is that question.
            store.answers.values.removeIf { it.str("questionId") == question.str("_id") }
            Unit
        }
        likeRoutes(server, "/api/community/questions/{id}", store.questions, "upvoted your question") { "exampleapp://question/${it.str("_id")}" }
        server.route("POST", "/api/community/questions/{id}/report") { call -> report(store.questions, call, "question") }

        // Answers
        server.route("GET", "/api/community/questions/{id}/answers") { call ->
            val question = readable(store.questions, call)
            val all = store.answers.values.filter { it.str("questionId") == question.str("_id") && visible(it, call.userId) }
                .sortedBy { it.str("createdAt") }
            pageOf(all, call) { answerView(it, call.userId) }
        }
        server.route("POST", "/api/community/questions/{id}/answers") { call ->
            val question = readable(store.questions, call)
            val body = call.body()
            val answer = newEntity(call.userId, body, question.str("community"))
            answer.addProperty("questionId", question.str("_id"))
            answer.addProperty("text", call.bodyString(body, "text"))
            answer.addProperty("isAcceptedAnswer", false)
            store.answers[answer.str("_id")!!] = answer
            notifyOwner(question, call.userId, "answered your question", "exampleapp://question/${question.str("_id")}")
            answerView(answer, call.userId)
        }
        server.route("PUT", "/api/community/answers/{id}") { call -> edit(store.answers, call) { it.addProperty("text", call.bodyString(call.body(), "text")) } }
        server.route("DELETE", "/api/community/answers/{id}") { call ->
            removable(store.answers, call)
            Unit
        }
        likeRoutes(server, "/api/community/answers/{id}", store.answers, "upvoted your answer") { "exampleapp://question/${it.str("questionId")}" }
        server.route("POST", "/api/community/answers/{id}/report") { call -> report(store.answers, call, "answer") }

        server.route("POST", "/api/users/block/{userId}") { call ->
            val target = call.path("userId")
            if (!store.users.containsKey(target)) throw ApiError(404, "No such user")
            if (target == call.userId) throw ApiError(400, "Cannot block yourself")
            store.blocks.getOrPut(call.userId) { HashSet() }.add(target)
            Unit
        }
    }

    /**
     * Hides an entity whose owner the viewer blocked, or which the viewer reported.
     */
    private fun visible(entity: JsonObject, viewer: String): Boolean =
        entity.str("owner") !in store.blocked(viewer) &&
            store.reports.none { it.str("reporter") == viewer && it.str("target") == entity.str("_id") }

    private fun requireMember(userId: String, communityId: String) {
        store.community(communityId)
        if (store.member(userId, communityId) == null) throw ApiError(403, "Not a member of $communityId")
    }

    private fun newEntity(userId: String, body: JsonObject, communityId: String?): JsonObject {
        val ids = body.strings("resourceFiles")
        ids.firstOrNull { !store.resourceFiles.containsKey(it) }?.let { throw ApiError(400, "No resource file $it") }
        val now = Store.now()
        return jsonOf(
            "_id" to store.newId(),
            "community" to communityId,
            "owner" to userId,
            "resourceFiles" to jsonArrayOfStrings(ids),
            "createdAt" to now,
            "updatedAt" to now
        )
    }

    private fun copyMedia(body: JsonObject, entity: JsonObject) {
        body.int("mediaWidth")?.let { entity.addProperty("mediaWidth", it) }
        body.int("mediaHeight")?.let { entity.addProperty("mediaHeight", it) }
    }

    private fun readable(table: Map<String, JsonObject>, call: ApiCall): JsonObject =
        table[call.path("id")]?.takeIf { visible(it, call.userId) } ?: throw ApiError(404, "Not found")

    private fun edit(table: Map<String, JsonObject>, call: ApiCall, change: (JsonObject) -> Unit) {
        val entity = table[call.path("id")] ?: throw ApiError(404, "Not found")
        if (entity.str("owner") != call.userId) throw ApiError(403, "Only the author edits this")
        change(entity)
        entity.addProperty("updatedAt", Store.now())
    }

    private fun removable(table: MutableMap<String, JsonObject>, call: ApiCall, found: JsonObject? = null): JsonObject {
        val entity = found ?: table[call.path("id")] ?: throw ApiError(404, "Not found")
        if (entity.str("owner") != call.userId && !store.isModerator(call.userId, entity.str("community"))) {
            throw ApiError(403, "Only the author or a moderator deletes this")
        }
        table.remove(entity.str("_id"))
        store.likes.remove(entity.str("_id"))
        return entity
    }

    private fun likeRoutes(server: ApiStandIn, path: String, table: Map<String, JsonObject>, notice: String, link: (JsonObject) -> String) {
        server.route("POST", "$path/like") { call ->
            val entity = readable(table, call)
            // add returns false for a repeated like, so the owner is notified once per liker.
            if (store.likes.getOrPut(entity.str("_id")!!) { HashSet() }.add(call.userId)) {
                notifyOwner(entity, call.userId, notice, link(entity))
            }
            Unit
        }
        server.route("DELETE", "$path/like") { call ->
            store.likes[readable(table, call).str("_id")]?.remove(call.userId)
            Unit
        }
    }

    private fun report(table: Map<String, JsonObject>, call: ApiCall, kind: String) {
        // The target is looked up without visible. Once reported, visible leaves it out of that
        // reporter's reads.
        val entity = table[call.path("id")] ?: throw ApiError(404, "Not found")
        store.reports.add(
            jsonOf(
                "reporter" to call.userId,
                "target" to entity.str("_id"),
                "kind" to kind,
                "reason" to call.bodyString(call.body(), "reason"),
                "createdAt" to Store.now()
            )
        )
    }

    private fun notifyOwner(entity: JsonObject, actor: String, action: String, deepLink: String?) {
        val owner = entity.str("owner") ?: return
        if (owner == actor) return
        val name = store.users[actor]?.let { "${it.str("firstName") ?: ""} ${it.str("lastName") ?: ""}".trim() } ?: "Someone"
        store.notify(owner, "$name $action", null, deepLink)
    }

    private fun pageOf(items: List<JsonObject>, call: ApiCall, view: (JsonObject) -> JsonObject): JsonObject {
        val page = call.queryInt("page", 1)
        val n = call.queryInt("n", 25)
        return jsonOf(
            "pagination" to Store.pagination(items.size, page, n),
            "results" to jsonArrayOf(Store.page(items, page, n).map(view))
        )
    }

    /** A post or question as one feed item: {id, type, score, payload}. */
    private fun feedResult(entity: JsonObject, viewer: String): JsonObject {
        val id = entity.str("_id")
        return if (store.posts.containsKey(id)) {
            // Every feed item scores 0 here, so the feed's order comes only from the createdAt
            // sort.
            jsonOf("id" to id, "type" to "newsfeed-story", "score" to 0, "payload" to postView(entity, viewer))
        } else {
            jsonOf("id" to id, "type" to "question", "score" to 0, "payload" to questionView(entity, viewer))
        }
    }

    /** A post or question as one search result: {resultType, obj}. */
    private fun searchResult(entity: JsonObject, viewer: String): JsonObject =
        if (store.posts.containsKey(entity.str("_id"))) {
            jsonOf("resultType" to "newsfeed-story", "obj" to postView(entity, viewer))
        } else {
            jsonOf("resultType" to "question", "obj" to questionView(entity, viewer))
        }

    /** The entity with its owner, files and community as objects rather than ids. */
    private fun withOwnerAndFiles(entity: JsonObject): JsonObject {
        val result = entity.deepCopy()
        result.add("owner", store.publicUser(entity.str("owner")))
        result.add("resourceFiles", jsonArrayOf(store.resourceFileViews(entity.strings("resourceFiles"))))
        result.add("community", entity.str("community")?.let { store.communities[it]?.deepCopy() })
        return result
    }

    private fun likers(entity: JsonObject): Set<String> = store.likes[entity.str("_id")] ?: emptySet()

    fun postView(post: JsonObject, viewer: String): JsonObject = withOwnerAndFiles(post).apply {
        addProperty("likeCount", likers(post).size)
        addProperty("liked", viewer in likers(post))
        addProperty("commentCount", store.comments.values.count { it.str("story") == post.str("_id") })
    }

    fun questionView(question: JsonObject, viewer: String): JsonObject = withOwnerAndFiles(question).apply {
        val questionAnswers = store.answers.values.filter { it.str("questionId") == question.str("_id") }
        addProperty("answerCount", questionAnswers.size)
        addProperty("hasAcceptedAnswer", questionAnswers.any { it.bool("isAcceptedAnswer") == true })
        addProperty("upvotes", likers(question).size)
        addProperty("upvotedByUser", viewer in likers(question))
    }

    /** The comment's id and likes go beside its text, in comment, where the app reads them. */
    fun commentView(comment: JsonObject, viewer: String): JsonObject = withOwnerAndFiles(comment).apply {
        val inner = obj("comment") ?: JsonObject().also { add("comment", it) }
        inner.addProperty("_id", comment.str("_id"))
        inner.addProperty("likeCount", likers(comment).size)
        inner.addProperty("liked", viewer in likers(comment))
    }

    fun answerView(answer: JsonObject, viewer: String): JsonObject = withOwnerAndFiles(answer).apply {
        addProperty("upvotes", likers(answer).size)
        addProperty("upvotedByUser", viewer in likers(answer))
    }
}
