// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: the DRM
// scheme and licence server of protected media.
package kohii.v1.media

import java.util.UUID

interface MediaDrm {
    val type: UUID
    val licenseUrl: String?
}
