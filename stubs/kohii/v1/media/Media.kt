// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: what
// is played.
package kohii.v1.media

import android.net.Uri

interface Media {
    val uri: Uri
    val type: String?
    val mediaDrm: MediaDrm?
}
