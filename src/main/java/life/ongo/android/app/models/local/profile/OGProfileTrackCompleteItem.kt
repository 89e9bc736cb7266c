package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a completed program.
 */
class OGProfileTrackCompleteItem(val trackComplete: OGTrackComplete? = null) : OGProfileTimelineItem()
