/*
 * Runs one session element page for the countdown, stopwatch, counter and strength fragments: it
 * inflates the matching layout, shows a photo or plays audio or video, speaks an optional
 * text-to-speech message, and reports the element to the session host. buildArguments turns an
 * OGElement into the Bundle that onCreateView and onResume later read by key, so the key names on
 * both sides must match. onCreateView picks the views for the binding type and then calls
 * bindElement. Each onResume puts a fresh media source on the player from getPlayer(), listens to
 * it and restores the saved position, and onPause saves the position, detaches from the player and
 * clears posted callbacks.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.inputmethod.InputMethodManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import ui.binding.SessionCountdownBinding
import ui.binding.SessionStrengthBinding
import ui.binding.StopwatchElementBinding
import ui.binding.VideoPagerBinding
import kotlin.math.ceil
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.TextToSpeechManager
import prefs.CommunityPrefs
import logging.ErrorLogger

/**
 * Implements Player.Listener so that onResume can register this page on the player and onPause can
 * remove it again.
 */
abstract class BaseMediaElementFragment : SessionElementFragment(), Player.Listener {

    /**
     * Element Child Fragment View Binding
     *
     * This abstract acts as the host
     * and root for the view of the child fragments
     */
    abstract fun getBinding(): ViewDataBinding
    /**
     * onCreateView passes the inflated binding here and reads it back at once through getBinding,
     * so a subclass must store it and return the same object.
     */
    abstract fun setBinding(binding: ViewDataBinding)

    /** The session pager's player, shared by its pages. */
    var pagerPlayer: ExoPlayer? = null
    /**
     * The three view fields stay null until onCreateView resolves them from the binding.
     */
    var playerView: StyledPlayerView? = null
    var thumbnailView: ImageView? = null
    var progressBar: ProgressBar? = null

    /**
     * Both flags are set from the "mediaType" argument; when neither is true, no media is loaded
     * and an error is logged.
     */
    var isPhoto = false
    var isAudioOrVideo = false

    var elementId: String? = null

    // Progress interval
    val updateInterval = 33L // ~30fps

    // Helpers
    var savedPosition: Long = -1L
    /**
     * Runs on the main looper. progressTicker reposts itself on this handler, and onPause clears
     * every callback queued on it.
     */
    var handler = Handler(Looper.getMainLooper())
    var srcClipDuration = 0.0
    var timerLength = 0.0
    val preferences = CommunityPrefs()
    val ttsEngine = TextToSpeechManager()

    @Suppress("UnsafeOptInUsageError")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the four listed subclasses get a layout; for any other subclass the method returns
        // null before any binding, view lookup or bindElement call happens.
        val inflated: ViewDataBinding = when (this) {
            is CountdownElementFragment -> DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_countdown_element,
                container,
                false
            )

            is StopwatchElementFragment -> DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_stopwatch_element,
                container,
                false
            )

            is CounterElementFragment -> DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_counter_element,
                container,
                false
            )

            is StrengthElementFragment -> DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_strength_element,
                container,
                false
            )

            else -> {
                return null
            }
        }
        setBinding(inflated)

        elementId = arguments?.getString("elementId")

        // A missing or unrecognised media type leaves both flags false.
        when (arguments?.getString("mediaType")) {
            "audio" -> isAudioOrVideo = true
            "video" -> isAudioOrVideo = true
            "photo" -> isPhoto = true
        }

        val binding = getBinding()

        // Any other binding type gets a new ImageView that is not part of the layout, so images
        // loaded into it are never seen.
        thumbnailView = when (binding) {
            is SessionCountdownBinding -> binding.countdownImage
            is StopwatchElementBinding -> binding.imageView
            is VideoPagerBinding -> binding.pageIcon
            is SessionStrengthBinding -> binding.elementImage
            else -> ImageView(context)
        }

        progressBar = when (binding) {
            is SessionCountdownBinding -> binding.countdownProgress
            is StopwatchElementBinding -> binding.progressBar
            is VideoPagerBinding -> binding.progressBar
            is SessionStrengthBinding -> binding.progressBar
            else -> ProgressBar(context)
        }
        // Stays hidden until onResume shows it while audio or video loads; it is hidden again once
        // the player reports it is ready.
        progressBar?.visibility = View.GONE

        // Only audio or video get a player
        val thumbnailView = thumbnailView
        // The property is copied into a local val so the null check smart-casts; this is the only
        // check that makes the Glide calls below accept the view.
        if (isAudioOrVideo && thumbnailView != null) {

            // The poster covers the player until onPlayerStateChanged hides it at STATE_READY.
            Glide.with(this).load(arguments?.getString("thumbnailUrl"))
                .transition(DrawableTransitionOptions.withCrossFade()).into(thumbnailView)

            /* Player View */
            playerView = when (binding) {
                is SessionCountdownBinding -> binding.countdownPlayer
                is StopwatchElementBinding -> binding.playerView
                is VideoPagerBinding -> binding.playerView
                is SessionStrengthBinding -> binding.elementPlayer
                else -> StyledPlayerView(requireContext())
            }
            setupPlayerView(playerView)
            playerView?.visibility = View.VISIBLE

        } else if (isPhoto && thumbnailView != null) {

            val localUrl = arguments?.getString("localUrl")
            val remoteUrl = arguments?.getString("remoteUrl")

            // A local file wins over the remote URL, and if both are null no image is loaded.
            if (localUrl != null) {
                Glide.with(thumbnailView).load(localUrl).transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbnailView)
            } else if (remoteUrl != null) {
                Glide.with(thumbnailView).load(remoteUrl).transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbnailView)
            }

        } else {
            // Because the thumbnail when-expression always yields a view, this branch is reached
            // only when the media type was neither audio, video nor photo.
            ErrorLogger.e("Invalid media type!: ${arguments?.getString("mediaType")}")
        }


        // This is the delegate method that will set data
        // to the views for binding
        bindElement()

        return binding.root

    }

    open fun setupPlayerView(view: StyledPlayerView?) {
        // Subclasses may customise the player view
        view?.useController = true
    }

    override fun onPause() {
        super.onPause()

        // Remember the position, -1 when there is no player
        savedPosition = getPlayer()?.currentPosition ?: -1L

        // Stop listening to the player
        getPlayer()?.removeListener(this)

        // This only pauses the player; it is not stopped or released here.
        getPlayer()?.playWhenReady = false

        playerView?.setPlayer(null)

        // Passing null removes every queued callback, which also stops progressTicker.
        handler.removeCallbacksAndMessages(null)

        //Show thumbnail when paused (video)
        if (isAudioOrVideo) {
            thumbnailView?.visibility = View.VISIBLE
        }

        if (ttsEngine.isReady) {
            // A silent utterance with QUEUE_FLUSH drops any speech still queued, so the message
            // stops when the page pauses.
            ttsEngine.textToSpeech.playSilentUtterance(100L, TextToSpeech.QUEUE_FLUSH, "")
        }

    }

    /**
     * Once posted, this calls onProgressTick about every 33 ms, because it reposts itself until
     * onPause clears the handler.
     */
    var progressTicker: Runnable = object : Runnable {
        override fun run() {
            onProgressTick()
            handler.postDelayed(this, updateInterval)
        }
    }

    @Suppress("UnsafeOptInUsageError")
    override fun onResume() {
        super.onResume()

        if (isAudioOrVideo) {

            // A missing remote URL falls back to an empty string.
            val remoteUrl = arguments?.getString("remoteUrl") ?: ""
            val localUrl = arguments?.getString("localUrl")

            // Prefer the local file when there is one
            val url: Pair<String, Boolean> = if (localUrl != null) {
                Pair(localUrl, true)
            } else {
                Pair(remoteUrl, false)
            }

            // Check if we are a countdown
            val elementType = arguments?.getString("elementType") ?: ""

            val mediaSource = if (elementType == "og.countdown") {
                val duration = arguments?.getLong("elementDuration") ?: 0L
                val clipDuration = arguments?.getDouble("srcClipDuration") ?: 0.0

                val playUrl = url.first
                val isLocal = url.second

                // Repeat the clip so it covers the element's duration
                val loops = ceil((duration / clipDuration)).toInt()

                val base = if (isLocal) {
                    MediaSourceUtil.createProgressiveMediaSource(
                        playUrl,
                    )
                } else {
                    MediaSourceUtil.createHlsMediaSource(
                        playUrl,
                    )
                }

                // A loop count of 0 or less plays the clip once without wrapping it.
                if (loops > 0) LoopingMediaSource(base, loops)
                else base

            } else {

                if (url.second) {

                    MediaSourceUtil.createProgressiveMediaSource(
                        url.first,
                    )

                } else {

                    MediaSourceUtil.createHlsMediaSource(
                        url.first,
                    )

                }

            }

            getPlayer()?.let {
                // The player is stopped before the new source is set, so whatever the player held
                // before does not keep playing.
                it.stop()
                it.setMediaSource(mediaSource)
            }

            // The player must be prepared after setMediaSource for the new source to load.
            getPlayer()?.prepare()

            getPlayer()?.addListener(this)

            // By default this starts playback and hides the controller; subclasses can override
            // how the player is attached.
            attachPlayer(playerView, getPlayer())
            // Repeats the whole source without end, including a source already wrapped in
            // LoopingMediaSource.
            getPlayer()?.repeatMode = Player.REPEAT_MODE_ALL

            playerView?.setPlayer(getPlayer())
            progressBar?.visibility = View.VISIBLE
            // This runs after prepare, so on return to the page playback seeks back to where
            // onPause left it.
            restorePosition()

        }

        // Initiate TTS if allowed
        val ttsEnabled = preferences.getServicePrefs("appPrefs").getBoolean("audioTtsSession", true)
        if (ttsEnabled) {
            arguments?.getString("ttsMessage")?.let { msg ->
                ttsEngine.speak(msg)
            }
        }

        // orEmpty turns missing arguments into empty strings, so setNotes always gets non-null
        // text.
        val title = arguments?.getString("title").orEmpty()
        val group = arguments?.getString("elementType").orEmpty()
        val id = arguments?.getString("elementId").orEmpty()

        sessionHost?.setNotes(title, group, id);

    }

    /**
     * Starts playback as soon as the source is ready and hides the controls; the view is attached
     * afterwards in onResume.
     */
    open fun attachPlayer(view: StyledPlayerView?, player: ExoPlayer?) {
        player?.playWhenReady = true
        view?.hideController()
    }

    abstract fun getPlayer(): ExoPlayer?

    open fun onProgressTick() {}

    /**
     * Sets the element's data on the views. By default the player and then the overlay are
     * prepared.
     */
    open fun bindElement() {
        // The player is prepared before the overlay, so an overlay step that reads player state
        // runs second.
        preparePlayer()
        prepareOverlayInfo()
    }

    open fun preparePlayer() {}

    open fun prepareOverlayInfo() {}

    /** Hides the soft keyboard when a field of this page has it open. */
    fun hideKeyboardIfVisible() {
        // Returns without doing anything when the fragment has no view or the input method service
        // is unavailable.
        val view = view ?: return
        val manager = view.context.getSystemService(InputMethodManager::class.java) ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Seek back to the position saved in onPause
    open fun restorePosition() {
        // A saved position of 0 still seeks; only the -1 value skips the seek.
        if (savedPosition > -1) {
            getPlayer()?.seekTo(savedPosition)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * For audio or video, reaching STATE_READY removes the poster and the loading indicator; the
     * photo page never changes here.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (isAudioOrVideo && playbackState == Player.STATE_READY) {
            thumbnailView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    companion object {
        /**
         * Builds the Bundle that onCreateView and onResume read, so a renamed key here must be
         * renamed where it is read.
         */
        fun buildArguments(element: OGElement, speakTtsEnabled: Boolean): Bundle {
            // First url that is set
            val remoteUrl = element.resourceFile.let {
                listOf(
                    it?.streamUrl,
                    it?.mobileUrl,
                    it?.downloadUrl,
                    it?.url,
                )
            }.firstOrNull { it != null } ?: ""
            // Only a downloaded element (one with a local file) plays its download, from the cache.
            val localUrl = element.resourceFile?.takeIf { it.localUrl != null }?.downloadUrl
            val posterUrl = element.resourceFile?.thumbnailUrl
            val templateId = element.activityTemplates?.firstOrNull()?.objectId
            val elementTitle = element.title
            val elementType = element.type
            // The same duration is stored twice. For 45.7 seconds, timerLength holds 45.7, while
            // elementDuration is cut to 45 by toLong, and that whole number is what onResume
            // divides by the clip length.
            val elementDuration = element.content?.duration ?: 0.0
            val sessionId = element.sessionId
            val elementId = element.objectId
            val elementC = element.content?.duration?.toLong() ?: 0L
            val srcClip = element.resourceFile?.duration ?: 0.0
            val mediaType = element.content?.mediaType
            // When speech is disabled the message is null, and onResume then has nothing to speak
            // even if the preference allows it.
            val msg =
                if (speakTtsEnabled) TextToSpeechManager.describe(element) else null

            return Bundle().apply {
                putString("remoteUrl", remoteUrl)
                putString("localUrl", localUrl)
                putString("thumbnailUrl", posterUrl)
                putString("activityTemplateId", templateId)
                putString("title", elementTitle)
                putDouble("timerLength", elementDuration)
                putString("sessionId", sessionId)
                putString("elementType", elementType)
                putString("elementId", elementId)

                putLong("elementDuration", elementC)
                putDouble("srcClipDuration", srcClip)
                putString("mediaType", mediaType)

                // TTS
                putString("ttsMessage", msg)

            }
        }
    }
}
