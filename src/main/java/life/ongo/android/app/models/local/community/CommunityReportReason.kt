package life.ongo.android.app.models.local.community

/**
 * Why content or a user is reported; value is what the server receives.
 */
enum class CommunityReportReason(val value: String) {
    OFFENSIVE("offensive"),
    INAPPROPRIATE("inappropriate"),
    SPAM("spam"),
    OTHER("other")
}
