package life.ongo.android.app.models.local.profile

import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * A timeline entry for a recorded run.
 */
class OGProfileRunWorkoutDataItem(val runWorkoutData: OGRunWorkoutData? = null) : OGProfileTimelineItem()
