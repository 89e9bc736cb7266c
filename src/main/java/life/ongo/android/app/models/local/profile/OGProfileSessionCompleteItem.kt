package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a completed session.
 */
class OGProfileSessionCompleteItem(val sessionComplete: OGSessionComplete? = null) : OGProfileTimelineItem()
