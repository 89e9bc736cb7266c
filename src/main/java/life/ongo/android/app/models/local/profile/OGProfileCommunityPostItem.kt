package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a post made or liked.
 */
class OGProfileCommunityPostItem(val post: OGProfileCommunityPost? = null) : OGProfileTimelineItem()
