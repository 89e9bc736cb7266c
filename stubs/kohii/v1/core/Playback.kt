// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: one
// media played in one player view. Its manager makes it active (playing) or not.
package kohii.v1.core

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import kohii.v1.media.Media
import kohii.v1.media.VolumeInfo
import kohii.v1.media.playerVolume

class Playback internal constructor(
    val manager: Manager,
    val bucket: Bucket,
    val container: View,
    val media: Media,
    options: Binder.Options,
) {
    val tag: Any? = options.tag
    private val repeatMode = options.repeatMode
    private val controller = options.controller
    private val artworkHintListener = options.artworkHintListener

    var isActive = false
        private set

    var volumeInfo: VolumeInfo = bucket.volumeInfo
        internal set(value) {
            field = value
            player?.volume = value.playerVolume
        }

    internal var player: ExoPlayer? = null
        private set

    interface Controller {
        /** Whether the manager may start the playback by itself when it becomes active. */
        fun kohiiCanStart(): Boolean = false

        fun setupRenderer(playback: Playback, renderer: Any?) {}

        fun teardownRenderer(playback: Playback) {}
    }

    fun interface ArtworkHintListener {
        /** shouldShow: nothing is playing in the player view, so its artwork should show. */
        fun onArtworkHint(playback: Playback, shouldShow: Boolean)
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            artworkHintListener?.onArtworkHint(this@Playback, !isPlaying)
        }
    }

    internal fun onAdded(preload: Boolean) {
        artworkHintListener?.onArtworkHint(this, true)
        if (preload) preparePlayer()
    }

    internal fun activate() {
        if (isActive) return
        isActive = true
        val player = preparePlayer()
        setRendererPlayer(player)
        controller?.setupRenderer(this, container)
        // Without a controller the manager starts what it makes active.
        player.playWhenReady = controller?.kohiiCanStart() ?: true
    }

    /** AUTO managers release the player of a playback that stops; HIGH ones keep it, paused. */
    internal fun deactivate(keepPlayer: Boolean) {
        if (!isActive) return
        isActive = false
        controller?.teardownRenderer(this)
        val player = player ?: return
        manager.kohii.savePosition(tag, player.currentPosition)
        player.playWhenReady = false
        if (!keepPlayer) release()
        artworkHintListener?.onArtworkHint(this, true)
    }

    internal fun release() {
        val player = player ?: return
        this.player = null
        setRendererPlayer(null)
        player.removeListener(playerListener)
        player.release()
    }

    private fun preparePlayer(): ExoPlayer {
        player?.let { return it }
        val item = MediaItem.Builder().setUri(media.uri).setMimeType(media.type)
        media.mediaDrm?.let { drm ->
            item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(drm.type).setLicenseUri(drm.licenseUrl).build())
        }
        val player = ExoPlayer.Builder(container.context).build()
        player.addListener(playerListener)
        player.repeatMode = repeatMode
        player.volume = volumeInfo.playerVolume
        val position = manager.kohii.savedPosition(tag)
        if (position != null) player.setMediaItem(item.build(), position) else player.setMediaItem(item.build())
        player.prepare()
        this.player = player
        return player
    }

    private fun setRendererPlayer(player: Player?) {
        when (container) {
            is StyledPlayerView -> container.player = player
            is PlayerView -> container.player = player
        }
    }
}
