package api.service

/**
 * Body for `POST /api/users/signup`.
 */
data class SignupBody(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String
)
