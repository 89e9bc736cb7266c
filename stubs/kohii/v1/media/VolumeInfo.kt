// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: the
// sound of a playback.
package kohii.v1.media

class VolumeInfo(val mute: Boolean = false, val volume: Float = 1f) {
    /** What the player's volume is set to. */
    val playerVolume: Float get() = if (mute) 0f else volume.coerceIn(0f, 1f)

    override fun equals(other: Any?): Boolean = other is VolumeInfo && other.mute == mute && other.volume == volume

    override fun hashCode(): Int = 31 * mute.hashCode() + volume.hashCode()

    override fun toString(): String = "VolumeInfo(mute=$mute, volume=$volume)"
}
