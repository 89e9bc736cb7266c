/*
 * Shows one progress photo or video full screen. Glide loads the image into the thumbnail for both
 * kinds, and for a video an ExoPlayer is built in onResume and released in onPause. The player
 * view's visibility, set in onCreateView from the source type, is what onResume checks to decide
 * whether to build a player. The fragment listens to its own player: once playback is ready it
 * hides the thumbnail and the spinner, so the still image covers the wait while the video buffers.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import life.ongo.android.app.utils.MediaSourceUtil
import ui.binding.VideoPlayerBinding

/**
 * A photo or video added to a session summary, full screen. Videos play on a loop.
 */
class SessionSummaryProgressMediaFragment : Fragment(), Player.Listener {

    private lateinit var binding: VideoPlayerBinding
    private var player: ExoPlayer? = null

    private val args: SessionSummaryProgressMediaFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_progress_media, container, false)
        // Both "og.video" and "video" count as video. Any other source type, null included, shows
        // only the image with no player and no spinner.
        val isVideo = args.sourceType == "og.video" || args.sourceType == "video"
        binding.playerView.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (isVideo) View.VISIBLE else View.GONE
        Glide.with(this).load(args.sourceUrl).fitCenter().into(binding.thumbnail)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val url = args.sourceUrl ?: return
        // isVideo is not kept past onCreateView, so this visibility stands in for it here.
        if (binding.playerView.visibility != View.VISIBLE) return
        val player = ExoPlayer.Builder(requireContext()).build()
        player.setMediaSource(MediaSourceUtil.createProgressiveMediaSource(url))
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)
        player.prepare()
        player.playWhenReady = true
        binding.playerView.player = player
        this.player = player
    }

    override fun onPause() {
        super.onPause()
        // The player exists only between onResume and onPause. Each resume builds a fresh one that
        // starts the video from the beginning, and the view is detached before the old player is
        // released.
        binding.playerView.player = null
        player?.release()
        player = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            binding.thumbnail.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }
}
