package life.ongo.android.app.services.retrofit

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A page of a user's profile timeline.
 */
class ProfileTimelineResponse(
    val results: List<OGProfileTimelineItem>? = null
)
