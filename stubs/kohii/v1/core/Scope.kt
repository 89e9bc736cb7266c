// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: how far
// a volume change reaches from its target: the playback, its bucket, its manager, every manager of
// its activity, or every manager.
package kohii.v1.core

enum class Scope { PLAYBACK, BUCKET, MANAGER, GROUP, GLOBAL }
