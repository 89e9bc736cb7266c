package life.ongo.android.app.models.local.run_tracker

import java.io.Serializable

/**
 * The state of a run's audio guide for the player controls: position and length in
 * milliseconds, whether it is playing, and whether the update comes from a seek.
 */
class AudioGuideRunner(
    duration: Long?,
    position: Long?,
    ticking: Boolean = false,
    forceTick: Boolean = false
) : Serializable {
    val total: Long? = duration
    val current: Long? = position
    val isPlaying: Boolean = ticking
    val isSeek: Boolean = forceTick
}
