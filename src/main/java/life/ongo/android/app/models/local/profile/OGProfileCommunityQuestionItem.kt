package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a question asked or upvoted.
 */
class OGProfileCommunityQuestionItem(val question: OGCommunityQuestion? = null) : OGProfileTimelineItem()
