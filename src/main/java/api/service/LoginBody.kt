package api.service

/**
 * Body for `POST /auth/local/login`.
 */
data class LoginBody(val email: String, val password: String)
