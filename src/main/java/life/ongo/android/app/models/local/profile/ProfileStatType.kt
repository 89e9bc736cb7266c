package life.ongo.android.app.models.local.profile

/**
 * The stats a profile header can show.
 */
enum class ProfileStatType {
    POST_COUNT,
    QUESTION_COUNT,
    SESSION_COUNT,
    RUN_DISTANCE,
    RUN_PACE
}
