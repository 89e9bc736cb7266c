/*
 * Shows a program's cover image and title, then plays an HLS video in an ExoPlayer once the
 * shared-element enter transition ends. The player is built in onCreateView and released in
 * onDestroyView. Between those two calls, the shared-element callback registered in onCreate gives
 * the player a media source built from urlVideo, makes the fragment its listener and starts
 * playback. Player state drives the views: STATE_READY swaps the cover image for the player, and
 * onStop and onStart flip between the two. onPause and onResume hand paused playback across
 * through resumeRequested. The enter transition starts when the cover image loads or after the
 * first posted frame, whichever comes first.
 */
package life.ongo.android.app.fragments.library

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.core.app.SharedElementCallback
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.ui.actions.ClickAction

import ui.binding.VideoPlayerBaseBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.MediaSourceUtil

/**
 * Screen that plays a program's video once the shared element transition has finished.
 */
class ProgramVideoFragment : Fragment(), Player.Listener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: VideoPlayerBaseBinding

    private val args by navArgs<ProgramVideoFragmentArgs>()

    /**
     * Set in onPause only if the player was playing, and cleared by getAndSet in onResume.
     * Playback therefore resumes only after a lifecycle pause, not when playback had already
     * stopped.
     */
    val resumeRequested = AtomicBoolean(false)

    /**
     * A new instance is built in each onCreateView and released in onDestroyView.
     */
    lateinit var exoPlayer: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the platform "move" transition for the shared element
        sharedElementEnterTransition = context?.let { ctx ->
            TransitionInflater.from(ctx).inflateTransition(android.R.transition.move)
        }

        // Starts playback once the shared element has arrived
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // With a null urlVideo nothing is prepared and the cover image stays shown.
            // this@ProgramVideoFragment is required here because a bare this would refer to the
            // SharedElementCallback.
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                args.urlVideo?.let {
                    val videoSource = MediaSourceUtil.createHlsMediaSource(it)
                    exoPlayer.setMediaSource(videoSource)
                    exoPlayer.addListener(this@ProgramVideoFragment)
                    exoPlayer.prepare()
                    // With playWhenReady set, playback begins as soon as buffering reaches
                    // STATE_READY, and that state change is what swaps the image for the player.
                    exoPlayer.playWhenReady = true
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_program_video,
            container,
            false
        )
        binding.errorText.text = args.title
        binding.coverImage.setOnClickListener(ClickAction(this, 2))

        val imageRequest = Glide.with(requireContext())
            .load(args.urlImage)
            .dontAnimate()
        // Both callbacks return false so Glide still puts the result on the target itself. Only a
        // successful load starts the enter transition; after a failure it is left to the call
        // posted in onViewCreated.
        val imageListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                startPostponedEnterTransition()
                return false
            }
        }
        imageRequest.listener(imageListener)
        // into starts the request, so the listener has to be attached before this call to be
        // notified.
        imageRequest.into(binding.programVideoImage)

        binding.programVideoPlayer.player = exoPlayer

        return binding.root
    }

    /**
     * Reads the current state directly rather than waiting for a callback, so a player that is
     * already in STATE_READY is shown at once.
     */
    override fun onStart() {
        super.onStart()
        if (exoPlayer.playbackState == Player.STATE_READY) {
            binding.programVideoPlayer.visibility = View.VISIBLE
            binding.programVideoImage.visibility = View.GONE
        }
    }

    override fun onStop() {
        // Going back to the cover image means it stays shown after a restart until onStart or
        // STATE_READY swaps in the player again.
        binding.programVideoImage.visibility = View.VISIBLE
        binding.programVideoPlayer.visibility = View.GONE
        super.onStop()
    }

    /**
     * Pausing through playWhenReady keeps the prepared media and the playback position, so
     * resuming needs no new prepare.
     */
    override fun onPause() {
        super.onPause()
        if (exoPlayer.isPlaying) {
            resumeRequested.set(true)
            exoPlayer.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeRequested.getAndSet(false)) {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * Removing the listener and releasing the player end it together with the view; a recreated
     * view builds a new player in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        exoPlayer.removeListener(this@ProgramVideoFragment)
        exoPlayer.release()
    }

    /**
     * Only STATE_READY changes the views; idle, buffering and ended states leave them as they are,
     * so the player stays visible after playback ends.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                binding.programVideoPlayer.visibility = View.VISIBLE
                binding.programVideoImage.visibility = View.GONE
                binding.programVideoProgressBar.visibility = View.GONE
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the transition even if the cover image never loads, so the screen can't stay
        // postponed.
        view.post { startPostponedEnterTransition() }

        // Unlike the list screen, this screen also hides the toolbar container, leaving no toolbar
        // or bottom navigation while the video shows.
        val activity = activity as? OGActivity
        if (activity != null) {
            activity.setToolbarLogoVisible(false)
            activity.setToolbarContainerVisible(false)
            activity.setBottomNavigationVisible(false)
        }
    }
}
