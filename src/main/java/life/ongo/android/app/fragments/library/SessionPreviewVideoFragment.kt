/*
 * Shows the media of a session preview, taken from PlayerViewModel's resourceFile. A video type
 * with a stream URL plays as a looping HLS stream in the view model's player, and a photo type
 * with an image URL is loaded with Glide. The player belongs to the view model, so leaving the
 * view only pauses it.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import ui.binding.SessionPreviewVideoBindingBase
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.viewmodels.PlayerViewModel

class SessionPreviewVideoFragment : Fragment() {

    lateinit var viewModel: PlayerViewModel
    lateinit var binding: SessionPreviewVideoBindingBase

    /**
     * Read through viewModel on every access, so it is usable only after onCreateView has set
     * viewModel.
     */
    private val player: ExoPlayer get() = viewModel.player


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = (OGApplication.appComponent as AppComponent).playerViewModelProvider.get()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_session_preview_video, container, false
        )
        val resourceFile = viewModel.resourceFile
        val streamUrl = resourceFile?.streamUrl
        val imageUrl = resourceFile?.imageUrl
        // The type must match "og.video" exactly and a URL must be present. A null resourceFile
        // fails both branches, and the layout is shown with no media.
        if (resourceFile?.type == "og.video" && streamUrl != null) {
            val source = MediaSourceUtil.createHlsMediaSource(streamUrl)
            player.setMediaSource(source)
            player.prepare()
            // Playback starts once the source is ready, and REPEAT_MODE_ALL restarts it at the
            // end.
            player.playWhenReady = true
            player.repeatMode = Player.REPEAT_MODE_ALL
            binding.sessionPreviewVideoPlayerView.player = player
        } else if (resourceFile?.type == "og.photo" && imageUrl != null) {

            // The image view is made visible only in this branch, so in every other case it keeps
            // the visibility set by the layout.
            binding.sessionPreviewVideoImageView.visibility = View.VISIBLE
            Glide.with(binding.root).load(imageUrl)
                .transition(withCrossFade()).into(binding.sessionPreviewVideoImageView)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only pauses playback. The player is not released and keeps its media source for the next
        // view that uses it.
        player.playWhenReady = false
    }

}
