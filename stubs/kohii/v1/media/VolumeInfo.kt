// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: the
// sound of a playback. The class is the tree's own copy of Kohii's, app.media.model.VolumeInfo.
package kohii.v1.media

typealias VolumeInfo = app.media.model.VolumeInfo

/** What the player's volume is set to. */
val VolumeInfo.playerVolume: Float get() = if (mute) 0f else volume.coerceIn(0f, 1f)
