package api.service

import life.ongo.android.app.models.api.profile.OGProfileTimelineType

/**
 * Body for the timeline feed fetch — by default lists every timeline type.
 */
class TimelineTypeFilter(
    val types: List<String> = OGProfileTimelineType.values().map { it.key },
)
