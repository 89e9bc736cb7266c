package life.ongo.android.app.models.local.auth

/**
 * Where the app is with signing the user in.
 */
enum class OGAuthState {
    INITIALIZING,
    BUSY,
    LOGGED_IN,
    LOGGED_OUT
}
