// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: a
// media by its address, with an optional MIME type and DRM.
package kohii.v1.media

import android.net.Uri

class MediaItem(
    override val uri: Uri,
    override val type: String? = null,
    override val mediaDrm: MediaDrm? = null,
) : Media {
    override fun equals(other: Any?): Boolean =
        other is MediaItem && other.uri == uri && other.type == type && other.mediaDrm == mediaDrm

    override fun hashCode(): Int = (uri.hashCode() * 31 + (type?.hashCode() ?: 0)) * 31 + (mediaDrm?.hashCode() ?: 0)

    override fun toString(): String = "K::Media(uri=$uri, type=$type, mediaDrm=$mediaDrm)"
}
