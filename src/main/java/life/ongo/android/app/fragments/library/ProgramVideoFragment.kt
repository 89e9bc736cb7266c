package life.ongo.android.app.fragments.library

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Xml
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.ui.actions.ClickAction

import ui.binding.VideoPlayerBaseBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.j_2

import app.ui.handlers.i0_2

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import org.xmlpull.v1.XmlPullParserException

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.MediaSourceUtil

import app.api.j0_2

/**
 * Screen that plays a program's video once the shared element transition has finished.
 */
class ProgramVideoFragment : Fragment(), Player.Listener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: VideoPlayerBaseBinding

    private val args by navArgs<ProgramVideoFragmentArgs>()

    val resumeRequested = AtomicBoolean(false)

    lateinit var exoPlayer: b0_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the platform "move" transition for the shared element
        sharedElementEnterTransition = context?.let { ctx ->
            val transitionInflater = j0_2(ctx)
            // The parser is closed in the finally block whether inflation succeeds or throws.
            val parser = ctx.resources.getXml(android.R.transition.move)
            try {
                transitionInflater.b(parser, Xml.asAttributeSet(parser), null)
            } catch (e: XmlPullParserException) {
                throw InflateException(e.message, e)
            } catch (e: IOException) {
                // The parser position is prefixed so the failing spot in the transition XML shows
                // in the message.
                throw InflateException(parser.positionDescription + ": " + e.message, e)
            } finally {
                parser.close()
            }
        }

        // Starts playback once the shared element has arrived
        setEnterSharedElementCallback(object : i0_2() {
            override fun a() {
                // With no video URL nothing is attached, and the cover image stays in place.
                args.urlVideo?.let {
                    val videoSource = MediaSourceUtil.createHlsMediaSource(it)
                    exoPlayer.W(videoSource)
                    exoPlayer.P(this@ProgramVideoFragment)
                    exoPlayer.K(true)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A builder can only be used once
        val videoPlayerBuilder = j_2.c_2(requireContext())
        j9.a_2.f(!videoPlayerBuilder.t)
        videoPlayerBuilder.t = true
        // Set here rather than in onCreate, so the shared element callback must not run before the
        // view exists or the lateinit read throws.
        exoPlayer = b0_2(videoPlayerBuilder)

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
            .g()
            .k()
        val imageListener = object : RequestListener<Drawable> {
            override fun b(): Boolean {
                return false
            }

            // The image callback can start the transition early too, since onViewCreated also
            // starts it.
            override fun a(resource: Drawable?) {
                startPostponedEnterTransition()
            }
        }
        imageRequest.j0 = null
        imageRequest.B(imageListener)
        imageRequest.into(binding.programVideoImage)

        binding.programVideoPlayer.player = exoPlayer

        return binding.root
    }

    override fun onStop() {
        // Going back to the cover image means it stays shown after a restart until STATE_READY
        // swaps in the player again.
        binding.programVideoImage.visibility = View.VISIBLE
        binding.programVideoPlayer.visibility = View.GONE
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Only playback that was running gets flagged, so onResume does not start a video the user
        // had stopped.
        if (exoPlayer.isPlaying) {
            resumeRequested.set(true)
            exoPlayer.K(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // getAndSet clears the flag, so only the first resume after a pause acts on it.
        if (resumeRequested.getAndSet(false)) {
            exoPlayer.K(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A new player is built in every onCreateView, so this one is not used again once the view
        // is gone.
        exoPlayer.z(this@ProgramVideoFragment)
        exoPlayer.a()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only STATE_READY changes the views; the cover and progress bar stay shown for every
        // other state.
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

        view.post { startPostponedEnterTransition() }

        val activity = activity as? OGActivity
        if (activity != null) {
            activity.isToolbarLogoVisible = false
            // Unlike the preview screen, the toolbar container is hidden as well.
            activity.isToolbarContainerVisible = false
            activity.isBottomNavigationVisible = false
        }
    }
}
