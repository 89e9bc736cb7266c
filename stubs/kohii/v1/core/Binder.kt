// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: binds a
// media to the player view that shows it.
package kohii.v1.core

import android.view.View
import com.google.android.exoplayer2.Player
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.Media

class Binder(val kohii: Kohii, val media: Media) {
    val options = Options()

    class Options {
        /** Playbacks with the same tag resume where the last one stopped. */
        var tag: Any? = null
        var repeatMode: Int = Player.REPEAT_MODE_OFF
        /** Prepare the player as soon as the playback exists, not when it starts. */
        var preload: Boolean = false
        var controller: Playback.Controller? = null
        var artworkHintListener: Playback.ArtworkHintListener? = null
    }

    /**
     * The container is the player view. Its playback joins the manager of the bucket it sits in,
     * once it is attached to the window.
     */
    fun bind(container: View) {
        kohii.bind(this, container)
    }
}
