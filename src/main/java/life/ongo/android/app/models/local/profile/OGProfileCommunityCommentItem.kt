package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a comment made.
 */
class OGProfileCommunityCommentItem(val comment: OGProfileCommunityComment? = null) : OGProfileTimelineItem()
