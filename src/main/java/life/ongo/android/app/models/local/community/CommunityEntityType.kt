package life.ongo.android.app.models.local.community

/**
 * The kinds of community content.
 */
enum class CommunityEntityType {
    POST,
    QUESTION,
    COMMENT,
    ANSWER
}
