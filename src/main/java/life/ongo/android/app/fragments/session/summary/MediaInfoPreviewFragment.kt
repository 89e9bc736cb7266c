/*
 * Shows a preview of one media item described by the fragment arguments, with a history list for
 * that item's activity template. For a photo, the item is loaded with Glide into an image view.
 * For audio or video, it is played by an ExoPlayer using a source built by MediaSourceUtil.
 * onCreateView builds the player, gets the history flow on an IO coroutine, then switches to Main
 * to fill the views and collect the flow into the adapter. The player reports its ready state
 * through onPlayerStateChanged, which swaps the views, and onPause/onResume/onDestroyView control
 * and release the same player instance.
 */
package life.ongo.android.app.fragments.session.summary

import adapters.ActivityLogAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import ui.binding.FragmentMediaInfoPreviewBinding
import app.factory.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.MediaSourceUtil
import java.util.concurrent.atomic.AtomicBoolean

class MediaInfoPreviewFragment : Fragment(), Player.Listener {
    /**
     * Set in onPause only when the player was actually playing and cleared atomically in onResume,
     * so playback restarts only if the pause interrupted it.
     */
    private val resumePlayback = AtomicBoolean(false)
    private lateinit var binding: FragmentMediaInfoPreviewBinding
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var sessionDataRepository: SessionDataRepository
    private val historyAdapter = ActivityLogAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sessionDataRepository = (OGApplication.component as AppComponent).sessionDataRepositoryProvider.get()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_media_info_preview,
            container,
            false
        )

        // A new player is built on every view creation, and onDestroyView releases it, so the two
        // calls stay paired per view.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        // The scope follows the view lifecycle, so collecting the history flow stops when the view
        // is destroyed; a missing template argument becomes an empty string.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val historyFlow = sessionDataRepository.activityHistory(arguments?.getString("Arg : Media Activity Template") ?: "")
            withContext(Dispatchers.Main) {
                // For an unknown or missing type, only the progress bar is hidden; for audio or
                // video with a null source, nothing is set up and the progress bar stays visible.
                when (arguments?.getString("Arg : Media Type")) {
                    "og.photo" -> {
                        Glide.with(binding.root.context)
                            .load(arguments?.getString("Arg : Media Source"))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.mediaInfoPreviewImage)

                        binding.mediaInfoPreviewImage.visibility = View.VISIBLE
                        binding.mediaInfoPreviewProgressBar.visibility = View.GONE
                    }

                    "og.audio", "og.video" -> {
                        val mediaSource = arguments?.getString("Arg : Media Source")
                        if (mediaSource != null) {
                            val source = MediaSourceUtil.createHlsMediaSource(mediaSource)
                            binding.mediaInfoPreviewPlayer.player = exoPlayer
                            exoPlayer.setMediaSource(source)
                            exoPlayer.prepare()
                            // Registering the listener lets onPlayerStateChanged reveal the player
                            // view once the source is ready.
                            exoPlayer.addListener(this@MediaInfoPreviewFragment)
                            exoPlayer.playWhenReady = true
                        }
                    }

                    else -> binding.mediaInfoPreviewProgressBar.visibility = View.GONE
                }

                binding.headerText.text = arguments?.getString("Arg : Media Title")
                binding.titleText.text = arguments?.getString("Arg : Media Description")

                binding.mediaInfoPreviewHistoryRecyclerView.adapter = historyAdapter
                // The collect call suspends on the Main dispatcher, handling each emission in
                // order for as long as the flow runs.
                historyFlow.collect { pair ->
                    if (historyAdapter.elements.isEmpty() && pair.first.isEmpty()) {
                        binding.mediaInfoPreviewTitleHistory.visibility = View.GONE
                        binding.mediaInfoPreviewHistoryRecyclerView.visibility = View.GONE
                    } else {
                        // Keep old entries whose group is not in the new list; drop placeholders when the flag is set
                        val filteredNewElements = historyAdapter.elements.filterNot { oldElement ->
                            pair.first.any { it.group == oldElement.group } || (pair.second && oldElement.isPlaceHolder)
                        }
                        // The new list comes first, so distinctBy keeps the new entry for a
                        // repeated group. For example, old [A, B placeholder, C] with new [A', D]
                        // and the flag true filters to [C], giving [A', D, C].
                        historyAdapter.elements = (pair.first + filteredNewElements).distinctBy { it.group }
                        binding.mediaInfoPreviewTitleHistory.visibility = View.VISIBLE
                        binding.mediaInfoPreviewHistoryRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.let { ogActivity ->
            ogActivity.setToolbarVisible(false)
            ogActivity.setBackButtonVisible(true)
            ogActivity.setBottomNavigationVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the release, so no callback can reach a fragment whose
        // view bindings are gone.
        exoPlayer.removeListener(this)
        exoPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        if (resumePlayback.getAndSet(false)) {
            exoPlayer.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()

        // isPlaying is false while buffering or already paused, so then the flag stays unset and
        // onResume leaves playback off.
        if (exoPlayer.isPlaying) {
            resumePlayback.set(true)
            exoPlayer.playWhenReady = false
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // READY can recur after rebuffering, which is harmless because these visibility changes
        // are repeatable.
        if (playbackState == Player.STATE_READY) {
            binding.mediaInfoPreviewPlayer.visibility = View.VISIBLE
            binding.mediaInfoPreviewImage.visibility = View.GONE
            binding.mediaInfoPreviewProgressBar.visibility = View.GONE
        }
    }

    companion object
}
