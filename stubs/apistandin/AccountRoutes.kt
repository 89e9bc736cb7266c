/*
 * Registers account routes on an ApiStandIn. Each handler reads the call's JSON body and reads or
 * changes the shared Store, then answers with JSON built by jsonOf or fails by throwing ApiError
 * with a status. Password login, Facebook-token login and signup all finish in loginResponse,
 * which issues a token and returns deep copies of the user and community along with the member
 * view. Signup and both password changes refuse passwords shorter than MIN_PASSWORD, six
 * characters. Check-facebook-migration reports needsMigration only when the user is linked to a
 * Facebook token and has no stored password.
 */
package apistandin

import com.google.gson.JsonObject

/**
 * Stand-in for the app's API server: accounts, tokens, passwords, membership, permissions and
 * the maintenance status.
 */
class AccountRoutes(private val store: Store) {

    fun addTo(server: ApiStandIn) {
        server.route("POST", "/auth/local/login", open = true) { call ->
            val body = call.body()
            val user = store.userByEmail(call.bodyString(body, "email"))
            val id = user?.str("_id")
            if (id == null || !store.checkPassword(id, call.bodyString(body, "password"))) {
                throw ApiError(401, "Wrong email or password")
            }
            loginResponse(id)
        }

        server.route("POST", "/auth/facebook/login", open = true) { call ->
            val id = store.facebookTokens[call.bodyString(call.body(), "token")]
                ?: throw ApiError(401, "Unknown Facebook token")
            loginResponse(id)
        }

        server.route("POST", "/api/users/signup", open = true) { call ->
            val body = call.body()
            val email = call.bodyString(body, "email").trim()
            val password = call.bodyString(body, "password")
            if (!isValidEmail(email)) throw ApiError(400, "Invalid email")
            if (store.userByEmail(email) != null) throw ApiError(409, "Email already in use")
            if (password.length < MIN_PASSWORD) throw ApiError(400, "Password too short")
            val id = store.newId()
            store.users[id] = jsonOf(
                "_id" to id,
                "email" to email,
                "firstName" to body.str("firstName"),
                "lastName" to body.str("lastName"),
                "emailVerified" to false,
                "isPrivate" to false,
                "createdAt" to Store.now(),
                "updatedAt" to Store.now()
            )
            store.passwords[id] = store.hashPassword(password)
            store.members.add(
                jsonOf(
                    "_id" to store.newId(),
                    "user" to id,
                    "community" to store.currentCommunityId(id),
                    "role" to "member",
                    "createdAt" to Store.now()
                )
            )
            loginResponse(id)
        }

        server.route("POST", "/api/users/resetPassword", open = true) { call ->
            val user = store.userByEmail(call.bodyString(call.body(), "email"))
                ?: throw ApiError(404, "No account for that email")
            store.resetCodes[user.str("email")!!] = store.newSecret()
            Unit
        }

        server.route("POST", "/api/users/check-email", open = true) { call ->
            val email = call.bodyString(call.body(), "email").trim()
            jsonOf(
                "isEmailAvailable" to (store.userByEmail(email) == null),
                "isValidEmail" to isValidEmail(email)
            )
        }

        server.route("GET", "/api/user/check-facebook-migration") { call ->
            val linked = store.facebookTokens.containsValue(call.userId)
            val hasPassword = store.passwords.containsKey(call.userId)
            jsonOf(
                "needsMigration" to (linked && !hasPassword),
                "hasPassword" to hasPassword,
                "email" to store.user(call.userId).str("email")
            )
        }

        // The app counts only 200 as success here.
        server.route("PUT", "/api/user/set-password") { call ->
            val newPassword = call.bodyString(call.body(), "newPassword")
            if (newPassword.length < MIN_PASSWORD) throw ApiError(400, "Password too short")
            store.passwords[call.userId] = store.hashPassword(newPassword)
            JsonObject()
        }

        // The app counts only 204 as success here.
        server.route("PUT", "/api/users/{userId}/password") { call ->
            if (call.path("userId") != call.userId) throw ApiError(403, "Not your account")
            val body = call.body()
            if (!store.checkPassword(call.userId, call.bodyString(body, "oldPassword"))) {
                throw ApiError(400, "Old password does not match")
            }
            val newPassword = call.bodyString(body, "newPassword")
            if (newPassword.length < MIN_PASSWORD) throw ApiError(400, "Password too short")
            store.passwords[call.userId] = store.hashPassword(newPassword)
            ApiStandIn.NoContent
        }

        server.route("GET", "/api/mobile/subscription/member") { call ->
            store.memberView(store.member(call.userId) ?: throw ApiError(404, "Not a member"))
        }

        server.route("GET", "/api/mobile/community-permission-info") { call ->
            jsonOf("communityEngagement" to store.isModerator(call.userId, store.currentCommunityId(call.userId)))
        }

        server.route("POST", "/api/mobile/member-property/{name}") { call ->
            val member = store.member(call.userId) ?: throw ApiError(404, "Not a member")
            val name = call.path("name")
            val value = call.bodyString(call.body(), "stringValue")
            val properties = member.obj("properties") ?: JsonObject().also { member.add("properties", it) }
            val property = properties.obj(name) ?: jsonOf("_id" to store.newId(), "name" to name).also { properties.add(name, it) }
            property.addProperty("stringValue", value)
            property
        }

        server.route("PUT", "/api/mobile/community-member/exp-goal") { call ->
            val member = store.member(call.userId) ?: throw ApiError(404, "Not a member")
            val body = call.body()
            body.str("exp")?.let { member.addProperty("experience", it) }
            body.str("goal")?.let { member.addProperty("goal", it) }
            store.memberView(member)
        }

        server.route("GET", "/api/status/maintenance", open = true) {
            val maintenance = store.settings.obj("maintenance")
            jsonOf("mode" to (maintenance?.str("mode") ?: "NONE"), "message" to maintenance?.str("message"))
        }
    }

    private fun loginResponse(userId: String): JsonObject {
        val communityId = store.currentCommunityId(userId)
        return jsonOf(
            "token" to store.issueToken(userId),
            "user" to store.user(userId).deepCopy(),
            "community" to store.communities[communityId]?.deepCopy(),
            "communityMember" to store.member(userId, communityId)?.let { store.memberView(it) },
            "serverTime" to Store.now()
        )
    }

    private fun isValidEmail(email: String) = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)

    companion object {
        const val MIN_PASSWORD = 6
    }
}
