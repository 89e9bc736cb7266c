package life.ongo.android.app.models.api.common

/**
 * What the current user may do in the community; communityEngagement allows posting and
 * answering.
 */
class OGCommunityPermissions(
    val communityEngagement: Boolean? = null
)
