package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.utils.MediaSourceUtil
import ui.binding.PlayerBinding

/**
 * An audio or video element: plays its media on the session's player from where it was left,
 * moves on when the media ends, and counts a guided meditation as mindful minutes.
 */
class AudioElementFragment : SessionElementFragment(), Player.Listener {

    /** The session pager's player, shared by its pages. */
    var player: ExoPlayer? = null

    private lateinit var binding: PlayerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_audio_element, container, false)
        binding.setSubtitle(arguments?.getString("title"))
        binding.setShowControls(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val player = player ?: return
        val localUrl = arguments?.getString("localUrl")
        val remoteUrl = arguments?.getString("remoteUrl") ?: ""
        // A downloaded file plays as a progressive source, a stream as HLS.
        val mediaSource = if (localUrl != null) {
            MediaSourceUtil.createProgressiveMediaSource(localUrl)
        } else {
            MediaSourceUtil.createHlsMediaSource(remoteUrl)
        }
        player.setMediaSource(mediaSource)
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.prepare()
        player.addListener(this)
        binding.playerView.player = player

        // A position handed back by the background service wins over the one saved on pause.
        val elementId = arguments?.getString("elementId")
        val viewModel = sessionHost?.getViewModel()
        val seekTime = elementId?.let { viewModel?.getSeekBundle(it)?.getLong("currentItemSeekTime", -1L) } ?: -1L
        if (seekTime > 0) {
            player.seekTo(seekTime)
        }
        player.playWhenReady = viewModel?.autoResume ?: true

        val title = arguments?.getString("title").orEmpty()
        val type = arguments?.getString("elementType").orEmpty()
        sessionHost?.setNotes(title, type, elementId.orEmpty())
    }

    override fun onPause() {
        val player = player
        // Kept before super.onPause, which stores it with the session progress.
        elapsedTime = player?.currentPosition
        // Where the background service picks up when the app leaves the foreground.
        if (player != null) {
            val bundle = Bundle().apply {
                putLong("currentItemSeekTime", player.currentPosition)
                putBoolean("currentElementState", player.playWhenReady)
            }
            sessionHost?.getViewModel()?.saveSeekBundle(bundle, arguments?.getString("elementId"))
        }
        player?.removeListener(this)
        player?.playWhenReady = false
        binding.playerView.player = null
        super.onPause()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED) return
        if (arguments?.getString("elementType") == "og.guided-meditation") {
            val durationMs = player?.duration?.takeIf { it > 0 } ?: 0L
            sessionHost?.recordMindfulnessDuration(arguments?.getString("elementId"), null, durationMs.toDouble())
        }
        sessionHost?.next()
    }
}
