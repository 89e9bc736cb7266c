// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: how
// much a manager keeps of playbacks that stop playing. AUTO releases their players; HIGH keeps
// them, paused, until the playback goes away.
package kohii.v1.core

enum class MemoryMode { AUTO, HIGH }
