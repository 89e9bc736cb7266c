package apistandin

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Stand-in for the app's API server: subscription plans, Google Play purchase processing,
 * cancellation info and the cancellation survey.
 *
 * Processing answers "unpaid" unless a test recorded the purchase token through
 * ApiStandIn.recordPurchase; nothing else records one.
 */
class SubscriptionRoutes(private val store: Store) {

    /** Purchase token to the user it was granted to, so a purchase counts once. */
    private val processed = HashMap<String, String>()

    fun addTo(server: ApiStandIn) {
        server.route("GET", "/api/mobile/subscription/plans") { call ->
            val communityId = store.currentCommunityId(call.userId)
            jsonArrayOf(store.plans.filter { it.str("community") == communityId && it.bool("isActive") != false }.map { it.deepCopy() })
        }

        server.route("POST", "/api/subscription/google/process") { call ->
            val body = call.body()
            val token = call.bodyString(body, "purchaseToken")
            val member = store.member(call.userId) ?: throw ApiError(404, "Not a member")
            val productId = store.purchases[token]
                ?: return@route jsonOf("status" to "unpaid", "paid" to false)
            val owner = processed[token]
            if (owner != null && owner != call.userId) throw ApiError(409, "Purchase belongs to another account")
            if (owner == null) {
                val plan = store.plans.firstOrNull { it.str("productId") == productId && it.str("community") == member.str("community") }
                    ?: throw ApiError(400, "No plan for product $productId")
                val now = ZonedDateTime.now(ZoneOffset.UTC)
                val current = member.str("membershipExpires")?.let { ZonedDateTime.parse(it) }?.takeIf { it.isAfter(now) } ?: now
                val expires = current.plusMonths((plan.int("durationInMonths") ?: 1).toLong())
                member.addProperty("membershipExpires", Instant.from(expires).toString())
                member.addProperty("membershipSource", "google_play")
                member.addProperty("productId", productId)
                processed[token] = call.userId
            }
            jsonOf(
                "status" to "paid",
                "paid" to true,
                "membershipExpires" to member.str("membershipExpires"),
                "communityMember" to store.memberView(member)
            )
        }

        server.route("GET", "/api/subscription/cancellation") { call -> cancellationInfo(call.userId) }

        server.route("POST", "/api/subscription/cancellation/survey") { call ->
            val body = call.body()
            store.surveyAnswers.add(
                jsonOf(
                    "user" to call.userId,
                    "sessionId" to call.bodyString(body, "sessionId"),
                    "step" to body.str("step"),
                    "value" to body.str("value"),
                    "createdAt" to Store.now()
                )
            )
            cancellationInfo(call.userId)
        }
    }

    private fun cancellationInfo(userId: String): JsonObject {
        val member = store.member(userId)
        return jsonOf(
            "membershipSource" to member?.str("membershipSource"),
            "membershipExpires" to member?.str("membershipExpires"),
            "url" to store.settings.str("cancellationUrl")
        )
    }
}
