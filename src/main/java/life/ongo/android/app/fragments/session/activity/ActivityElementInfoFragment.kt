/*
 * Shows one activity element in a bottom sheet: a looping video through ExoPlayer, a photo through
 * Glide, or no media, plus a rich-text description and the template's activity history list.
 * onCreateView gets the repository, sizes the sheet from screen height and sets the photo or video
 * flag from the navigation args. Those flags then steer onResume and the player callback, so
 * onCreateView must run first. onResume attaches and starts the player and collects history,
 * onPause detaches the player, and onDestroyView releases it.
 */
package life.ongo.android.app.fragments.session.activity

import adapters.ActivityLogAdapter
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.AbstractVideoPlayerScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.MediaSourceUtil
import api.service.ActivityLogEntry
import plugins.RichTextPlugin
import richtext.RichTextBuilder

class ActivityElementInfoFragment: BottomSheetDialogFragment(), Player.Listener {
    companion object {
        private const val defaultIndex: Int = 0
    }

    lateinit var binding: AbstractVideoPlayerScreenBinding

    /**
     * Set only in onCreateView from infoResourceType; at most one becomes true, and any other type
     * leaves both false.
     */
    private var isPhoto: Boolean = false
    private var isVideo: Boolean = false

    /**
     * Built in onCreateView and released in onDestroyView; onResume and onPause only attach and
     * detach it, so one instance serves every resume of a view.
     */
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var sessionDataRepository: SessionDataRepository

    private val args: ActivityElementInfoFragmentArgs by navArgs()

    private val adapter = ActivityLogAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appComponent = OGApplication.getAppComponent()
        val fileStore = appComponent.fileStoreProvider.get()
        sessionDataRepository = appComponent.sessionDataRepositoryProvider.get()
        val context = requireContext()
        exoPlayer = ExoPlayer.Builder(context).build()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_session_activity_info,
            container,
            false,
        )

        val displayMetrics = DisplayMetrics()
        val activity = this.context as Activity?
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Multiplying before dividing keeps integer precision: a 2000 px tall display gives 1600
        // px for both this height and the sheet's peek height. If the context is not an Activity
        // the metrics stay zero and both heights are 0.
        binding.controlsLayout.minimumHeight = (displayMetrics.heightPixels * 80 / 100)

        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(displayMetrics.heightPixels * 80 / 100)

        val title = args.title
        val activityTitle = args.activityTitle
        // The title label prefers activityTitle and the duration label prefers title, so when one
        // of them is empty both labels show the other.
        binding.titleLabel.text = if (activityTitle.isEmpty()) title else activityTitle
        binding.durationLabel.text = if (title.isEmpty()) activityTitle else title

        binding.fullscreenButton.setOnClickListener { dismiss() }

        binding.itemList.layoutManager = LinearLayoutManager(context)

        // Any type string other than these two matches neither branch and falls through to hiding
        // the player container.
        when (args.infoResourceType) {
            "photo" -> {
                isPhoto = true
            }
            "video" -> {
                isVideo = true
            }
        }

        if (isVideo) {
            Glide.with(this)
                .load(args.infoVideoThumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)

            binding.playerView.apply {
                useController = true
                visibility = View.VISIBLE
            }

            binding.bufferingIndicator.visibility = View.VISIBLE
        } else if (isPhoto) {
            val view = binding.thumbnail
            // infoImageUrl wins over infoLocalUrl; with both null the thumbnail is left unloaded.
            val imageUrl = args.infoImageUrl ?: args.infoLocalUrl
            if (imageUrl != null) {
                Glide.with(view)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
            }
        } else {
            binding.playerContainer.visibility = View.GONE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val contentUrl = args.infoVideoUrl ?: ""
        val imageUrl = args.infoImageUrl

        if (isVideo) {
            // An image URL selects a progressive source, otherwise the video URL is treated as
            // HLS; a missing video URL is passed on as an empty string.
            val mediaSource = if (imageUrl != null)
                MediaSourceUtil.createProgressiveMediaSource(contentUrl) else
                    MediaSourceUtil.createHlsMediaSource(contentUrl)

            exoPlayer.apply {
                setMediaSource(mediaSource)
                prepare()
                // Registered here and removed in onPause, so each resume adds the listener once.
                addListener(this@ActivityElementInfoFragment)
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ALL
            }

            binding.playerView.apply {
                hideController()
                player = exoPlayer
            }

            binding.bufferingIndicator.visibility = View.VISIBLE
        }

        // The history flow is obtained on IO, but collection switches to Main because each
        // emission updates views.
        lifecycleScope.launch(Dispatchers.IO) {
            val activityHistory = sessionDataRepository.activityHistory(args.templateId)

            withContext(Dispatchers.Main) {
                binding.itemList.adapter = adapter

                activityHistory.collect { (elements, isAppend) ->
                    binding.loadingIndicator.visibility = View.GONE

                    val currentElements = adapter.elements

                    if (currentElements.isNotEmpty() || elements.isNotEmpty()) {
                        // Keep shown entries the new result does not replace; placeholders are dropped when appending
                        val missingElements = mutableListOf<ActivityLogEntry>()

                        currentElements.forEach { currentElement ->
                            val matchingElement = elements.firstOrNull { currentElement.group == it.group }
                            // With isAppend true, a shown placeholder whose group is absent from
                            // the new result is dropped, while other absent entries are kept. A
                            // null isPlaceHolder is not false, so it is treated like a
                            // placeholder. Example: shown A (placeholder) and B, new B and C
                            // appended gives C and B; without append it gives C, B and A.
                            if (matchingElement == null && (!isAppend || currentElement.isPlaceHolder == false)) {
                                missingElements.add(currentElement)
                            }
                        }

                        // distinctBy keeps the first entry per group, and new elements come first,
                        // so they win over shown ones; the merged list is then ordered by activity
                        // date.
                        val combinedList = (elements + missingElements).distinctBy { it.group }
                        adapter.elements = combinedList.sortedWith(ActivityDateComparator<ActivityLogEntry>())
                        binding.emptyLabel.visibility = View.VISIBLE
                        binding.itemList.visibility = View.VISIBLE
                    } else {
                        // Reached only when both the shown and new lists are empty.
                        binding.emptyLabel.visibility = View.GONE
                        binding.itemList.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val descriptionText = args.description
        val context = requireContext()

        val richTextBuilder = RichTextBuilder(context)
        richTextBuilder.plugins.add(RichTextPlugin())
        richTextBuilder.plugins.add(RichTextPlugin())
        // The description is rendered into timeLabel on every start, so it is redrawn after
        // returning from the background.
        richTextBuilder.build()
            .load(binding.timeLabel, descriptionText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After release this player cannot be reused; a new one is built in the next onCreateView.
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onStop() {
        super.onStop()
        val activity = this.activity
        // Leaving the sheet switches the host window's system UI to fullscreen.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onPause() {
        super.onPause()

        exoPlayer.removeListener(this)
        // Playback halts and the view lets go of the player, but the media source stays set until
        // onResume replaces it.
        exoPlayer.playWhenReady = false
        binding.playerView.player = null
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Hides the thumbnail and spinner only once video frames are ready; photo and no-media
        // modes ignore this callback.
        if (isVideo && playbackState == Player.STATE_READY) {
            binding.thumbnail.visibility = View.GONE
            binding.bufferingIndicator.visibility = View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before the dialog is created so that the bottom sheet uses this
        // theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }
}
