package api.service

/**
 * Answer of `GET /api/user/check-facebook-migration`: whether the signed-in user still logs in
 * with Facebook only and should set a password.
 */
class FacebookMigrationResponse(
    val needsMigration: Boolean = false
)
