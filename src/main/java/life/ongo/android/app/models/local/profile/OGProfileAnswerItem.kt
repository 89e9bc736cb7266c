package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for an answer given or upvoted.
 */
class OGProfileAnswerItem(val answer: OGCommunityAnswer? = null) : OGProfileTimelineItem()
