package life.ongo.android.app.managers

/**
 * What the user just did when the rating prompt is shown; value is what analytics reports.
 */
enum class ReviewContext(val value: String) {
    PROGRAM_COMPLETION("program-completion"),
    SESSION_COMPLETION("session-completion"),
    COMMUNITY_POST("community-post"),
    COMMUNITY_QUESTION("community-question"),
    COMMUNITY_COMMENT("community-comment"),
    COMMUNITY_ANSWER("community-answer"),
    DEBUG("debug")
}
