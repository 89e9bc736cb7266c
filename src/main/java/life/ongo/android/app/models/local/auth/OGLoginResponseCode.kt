package life.ongo.android.app.models.local.auth

/**
 * The outcome of a login: accepted, refused by the server, or the server not reached.
 */
enum class OGLoginResponseCode {
    SUCCESS,
    UNAUTHORIZED,
    OFFLINE
}
