package apistandin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Stand-in for the app's API server: everything it knows, held in memory. The seed file fills it
 * at start; requests change it. Records are JSON objects keyed like the app's model properties,
 * with objectId as "_id" and dates as ISO-8601 strings.
 */
class Store(seedText: String, val baseUrl: () -> String) {

    private val random = SecureRandom()

    val settings: JsonObject
    val users = LinkedHashMap<String, JsonObject>()
    /** userId to "salt:hash" (PBKDF2); a user without an entry has no password set. */
    val passwords = HashMap<String, String>()
    /** Facebook access token to userId, for the accounts that sign in through Facebook. */
    val facebookTokens = HashMap<String, String>()
    /** Bearer token to userId. */
    val tokens = HashMap<String, String>()
    /** Password reset codes by email, as the reset mail would carry them. */
    val resetCodes = HashMap<String, String>()

    val communities = LinkedHashMap<String, JsonObject>()
    val members = ArrayList<JsonObject>()
    /** User id to the community their requests last named (see currentCommunityId). */
    val namedCommunities = HashMap<String, String>()
    val tags = LinkedHashMap<String, JsonObject>()
    val tagLists = HashMap<String, List<String>>()
    val sessions = LinkedHashMap<String, JsonObject>()
    val packs = LinkedHashMap<String, JsonObject>()
    val tracks = LinkedHashMap<String, JsonObject>()
    val homeCards = ArrayList<JsonObject>()
    val notifications = LinkedHashMap<String, JsonObject>()
    val plans = ArrayList<JsonObject>()
    val measurementTypes = ArrayList<JsonObject>()

    val posts = LinkedHashMap<String, JsonObject>()
    val questions = LinkedHashMap<String, JsonObject>()
    val comments = LinkedHashMap<String, JsonObject>()
    val answers = LinkedHashMap<String, JsonObject>()
    /** Entity id to the ids of the users who like (or upvote) it. */
    val likes = HashMap<String, MutableSet<String>>()
    /** User id to the ids of the users they blocked. */
    val blocks = HashMap<String, MutableSet<String>>()
    /** Reports of users and community content, as received. */
    val reports = ArrayList<JsonObject>()
    val surveyAnswers = ArrayList<JsonObject>()

    val sessionCompletes = LinkedHashMap<String, JsonObject>()
    val healthData = LinkedHashMap<String, JsonObject>()
    val resourceFiles = LinkedHashMap<String, JsonObject>()
    /** Uploaded bytes by storage key. */
    val files = HashMap<String, StoredFile>()
    /** Purchase token to product id; filled only by ApiStandIn.recordPurchase. */
    val purchases = HashMap<String, String>()

    /** Synced objects by id, each with its owner and sync type beside it. */
    val syncObjects = LinkedHashMap<String, SyncEntry>()
    /** Every sync change in order; a change's seq is the token that follows it. */
    val syncLog = ArrayList<SyncEntry>()
    var syncSeq = 0L

    /** Secret behind the upload signatures. */
    val uploadSecret: ByteArray = ByteArray(32).also { random.nextBytes(it) }

    init {
        val seed = JsonParser.parseString(seedText).asJsonObject
        settings = seed.obj("settings") ?: JsonObject()
        seed.obj("files")?.entrySet()?.forEach { (name, file) ->
            val fields = file.asJsonObject
            files[name] = StoredFile(Base64.getDecoder().decode(fields.str("base64")), fields.str("contentType") ?: "application/octet-stream")
        }
        for (user in seed.objects("users")) {
            val id = user.str("_id")!!
            user.remove("password")?.let { passwords[id] = hashPassword(it.asString) }
            user.remove("facebookToken")?.let { facebookTokens[it.asString] = id }
            users[id] = user
        }
        seed.objects("communities").forEach { communities[it.str("_id")!!] = it }
        members.addAll(seed.objects("members"))
        seed.objects("tags").forEach { tags[it.str("_id")!!] = it }
        seed.obj("tagLists")?.entrySet()?.forEach { (name, ids) -> tagLists[name] = ids.asJsonArray.map { it.asString } }
        seed.objects("sessions").forEach { sessions[it.str("_id")!!] = it }
        seed.objects("packs").forEach { packs[it.str("_id")!!] = it }
        seed.objects("tracks").forEach { tracks[it.str("_id")!!] = it }
        homeCards.addAll(seed.objects("homeCards"))
        seed.objects("notifications").forEach { notifications[it.str("_id")!!] = it }
        plans.addAll(seed.objects("subscriptionPlans"))
        measurementTypes.addAll(seed.objects("measurementTypes"))
        seed.objects("posts").forEach { posts[it.str("_id")!!] = it }
        seed.objects("questions").forEach { questions[it.str("_id")!!] = it }
        seed.objects("comments").forEach { comments[it.str("_id")!!] = it }
        seed.objects("answers").forEach { answers[it.str("_id")!!] = it }
        seed.obj("likes")?.entrySet()?.forEach { (id, users) -> likes[id] = users.asJsonArray.map { it.asString }.toMutableSet() }
    }

    /** A new object's id, a UUID as the app's own objects have. */
    fun newId(): String = UUID.randomUUID().toString()

    fun newSecret(): String {
        val bytes = ByteArray(24)
        random.nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    fun hashPassword(password: String): String {
        val salt = ByteArray(16)
        random.nextBytes(salt)
        return Base64.getEncoder().encodeToString(salt) + ":" + derive(password, salt)
    }

    fun checkPassword(userId: String, password: String): Boolean {
        val stored = passwords[userId] ?: return false
        val salt = Base64.getDecoder().decode(stored.substringBefore(':'))
        return java.security.MessageDigest.isEqual(
            derive(password, salt).toByteArray(), stored.substringAfter(':').toByteArray()
        )
    }

    private fun derive(password: String, salt: ByteArray): String {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10_000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return Base64.getEncoder().encodeToString(key)
    }

    fun issueToken(userId: String): String = newSecret().also { tokens[it] = userId }

    /** The user behind an Authorization header, with or without a "Bearer " prefix. */
    fun userForToken(header: String?): String? {
        val token = header?.trim()?.removePrefix("Bearer ")?.trim() ?: return null
        return tokens[token]?.takeIf { users.containsKey(it) }
    }

    fun userByEmail(email: String): JsonObject? =
        users.values.firstOrNull { it.str("email").equals(email.trim(), ignoreCase = true) }

    fun user(id: String): JsonObject = users[id] ?: throw ApiError(404, "No user $id")

    /** What others see of a user: no email or private settings. */
    fun publicUser(id: String?): JsonObject? {
        val user = users[id ?: return null] ?: return null
        val result = JsonObject()
        for (name in listOf("_id", "firstName", "lastName", "avatarUrl", "avatarOptimizedUrl", "avatarThumbnailUrl", "location", "role", "isPrivate", "createdAt")) {
            user.get(name)?.let { result.add(name, it) }
        }
        return result
    }

    fun community(id: String): JsonObject = communities[id] ?: throw ApiError(404, "No community $id")

    /** The id of the community that an access token names, or null. */
    fun communityIdForToken(accessToken: String?): String? =
        accessToken?.let { token -> communities.values.firstOrNull { it.str("accessToken") == token }?.str("_id") }

    /** The user's membership in a community; without a community id, in their current one. */
    fun member(userId: String, communityId: String? = null): JsonObject? {
        val wanted = communityId ?: currentCommunityId(userId)
        return members.firstOrNull { it.str("user") == userId && it.str("community") == wanted }
    }

    /** The community of the user's memberships that their requests last named; else their first. */
    fun currentCommunityId(userId: String): String =
        namedCommunities[userId] ?: members.firstOrNull { it.str("user") == userId }?.str("community")
            ?: settings.str("defaultCommunity") ?: communities.keys.first()

    /** Makes a community that a request named the user's current one, when they are a member. */
    fun nameCommunity(userId: String, communityId: String?) {
        if (members.any { it.str("user") == userId && it.str("community") == communityId }) namedCommunities[userId] = communityId!!
    }

    /** A member view with the server's clock beside it, as the app compares the two. */
    fun memberView(member: JsonObject): JsonObject =
        member.deepCopy().also { it.addProperty("serverTime", now()) }

    fun isModerator(userId: String, communityId: String?): Boolean =
        member(userId, communityId)?.str("role") in setOf("moderator", "admin")

    fun blocked(userId: String): Set<String> = blocks[userId] ?: emptySet()

    fun resourceFileViews(ids: List<String>): List<JsonObject> = ids.mapNotNull { resourceFiles[it]?.deepCopy() }

    /** Adds a notification for a user, newest first in their list. */
    fun notify(userId: String, title: String, body: String?, deepLink: String?) {
        val id = newId()
        notifications[id] = jsonOf(
            "_id" to id,
            "user" to userId,
            "title" to title,
            "body" to body,
            "deepLink" to deepLink,
            "read" to false,
            "createdAt" to now()
        )
    }

    /** The user's synced objects of one kind (see kind). */
    fun syncedOf(userId: String, kind: String): List<JsonObject> =
        syncObjects.values.filter { it.owner == userId && !it.deleted && kind(it.type) == kind }.map { it.obj }

    /** Records one sync change and returns its token. */
    fun logSync(owner: String, type: String, id: String, deleted: Boolean): Long {
        syncSeq += 1
        syncLog.add(SyncEntry(owner, type, id, JsonObject(), syncSeq, deleted))
        return syncSeq
    }

    companion object {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        fun now(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

        /**
         * A sync type reduced to letters, so "TrackSessionComplete", "track-session-complete" and
         * "og.track_session_complete" are the same kind.
         */
        fun kind(type: String): String = type.lowercase().removePrefix("og.").filter { it.isLetterOrDigit() }

        /** One page of a list; pages count from 1. */
        fun <T> page(items: List<T>, page: Int, n: Int): List<T> {
            if (n <= 0 || page <= 0) return emptyList()
            return items.drop((page - 1) * n).take(n)
        }

        fun pagination(total: Int, page: Int, n: Int): JsonObject = jsonOf(
            "page" to page,
            "n" to n,
            "total" to total,
            "pages" to if (n > 0) (total + n - 1) / n else 0
        )

        /** True when every word of the query is found in one of the texts, ignoring case. */
        fun matches(query: String, vararg texts: String?): Boolean {
            val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            val haystack = texts.filterNotNull().joinToString(" ").lowercase()
            return words.all { haystack.contains(it) }
        }
    }
}
