package life.ongo.android.app.navigation

/**
 * Where a session started from outside the library leads: SESSION_POST_SESSION opens the session
 * player itself.
 */
enum class AppDestination {
    SESSION_POST_SESSION,
}
