package life.ongo.android.app.models.api.settings

import life.ongo.android.app.models.api.session.OGProgramTrack

/**
 * A page of the expert (staff preview) programs.
 */
class OGExpertTracks(
    val tracks: List<OGProgramTrack>? = null
)
