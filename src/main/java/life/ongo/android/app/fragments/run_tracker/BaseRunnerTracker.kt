/*
 * Base fragment for the run-tracker screens that links a shared audio panel and a run presenter to
 * in-app broadcasts. Subclasses supply the audio binding, the countdown view and callbacks.
 * onViewCreated styles the seek thumb, reads session metadata from the activity intent, then
 * either starts a countdown or broadcasts a restate request, and fills the audio header. Receivers
 * are registered in onResume and removed in onPause, so updates arrive only while the fragment is
 * resumed. Seeks by the user are broadcast out, and onSaveInstanceState clears the countdown flag
 * so a recreated fragment does not run it again.
 */
package life.ongo.android.app.fragments.run_tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.activity.g_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

import ui.binding.AudioRunnerBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import java.lang.ref.WeakReference

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.community.holder.ActionClickListener
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.utils.CountDownHelper
import life.ongo.android.app.utils.DurationFormatter

abstract class BaseRunnerTracker: Fragment() {

    /**
     * Applies audio-state broadcasts to the panel. A null isPlaying leaves the play icon
     * unchanged, and intents without an AudioGuideRunner extra are ignored.
     */
    private inner class AudioUpdateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (intent.getSerializableExtra(
                "audio"
            ) as? AudioGuideRunner)?.let { audioGuideRunner ->

                audioGuideRunner.isPlaying?.let { isPlaying ->
                    audioRunnerBinding.playImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (isPlaying) R.drawable.exo_controls_pause
                            else R.drawable.exo_controls_play
                        )
                    )
                }

                // The Long values are narrowed with toInt; a null total or current sets 0, so the
                // bar shows empty.
                audioRunnerBinding.seekBar.max = audioGuideRunner.total?.toInt() ?: 0
                audioRunnerBinding.seekBar.progress = audioGuideRunner.current?.toInt() ?: 0

                // Only seek updates show the controls and refresh the time labels; plain play or
                // pause updates leave the labels as they were.
                if (audioGuideRunner.isSeek == true) {
                    // Show the seek controls and hide them again after a delay
                    audioRunnerBinding.controlsLayout.apply {
                        visibility = View.VISIBLE
                        // Created once and kept in a field so that removeCallbacks cancels the
                        // same instance posted before. Each seek update therefore restarts the
                        // 2000 ms delay instead of stacking posts.
                        if (hideSeekBarRunnable == null) {
                            hideSeekBarRunnable = g_2(
                                    this@BaseRunnerTracker,
                                    8
                            )
                        }
                        removeCallbacks(hideSeekBarRunnable)
                        postDelayed(hideSeekBarRunnable, 2000L)
                    }
                    audioRunnerBinding.currentTimeText.text =
                            DurationFormatter.formatDuration(
                                    audioGuideRunner.current ?: 0L
                            )
                    audioRunnerBinding.durationText.text =
                            DurationFormatter.formatDuration(
                                    audioGuideRunner.total ?: 0L
                            )
                }
            }
        }
    }

    /**
     * Forwards the presenter to the subclass; intents without a presenter extra are ignored.
     */
    private inner class PresenterUpdateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            intent.getParcelableExtra<RunTrackerPresenter>(
                "presenter"
            )?.let { presenter ->
                onPresenterUpdated(presenter)
            }
        }
    }

    /**
     * Single instances are kept so the objects registered in registerReceivers are the ones
     * unregisterReceivers removes.
     */
    private val audioReceiver = AudioUpdateReceiver()
    private val presenterReceiver = PresenterUpdateReceiver()

    /**
     * Null when the activity intent has no metaData extra; then no countdown, no restate broadcast
     * and no audio header happen.
     */
    protected var metaData: RunTrackerTrackSessionMetaData? = null
    /**
     * Set only when metadata asks for a countdown; onDestroy cancels its timer.
     */
    protected var countDownHelper: CountDownHelper? = null

    abstract val audioRunnerBinding: AudioRunnerBinding

    abstract val countDownView: AppCompatTextView

    abstract fun onCountDownFinished()
    abstract fun onPresenterUpdated(presenter: RunTrackerPresenter)

    abstract fun showAudioDetails()

    /**
     * True only when metaData has a non-empty audioUrl, as set in onViewCreated.
     */
    protected var hasAudio = false

    private var hideSeekBarRunnable: g_2? = null

    /**
     * Final so every subclass cancels the countdown timer and clears its reference before
     * destruction.
     */
    final override fun onDestroy() {
        countDownHelper?.let { countDownHelper ->
            countDownHelper.countDownTimer?.cancel()
            countDownHelper.countDownTimer = null
        }
        super.onDestroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create seekbar thumb
        audioRunnerBinding.seekBar.apply {

            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                val size =
                        requireContext().resources.getDimension(
                                R.dimen.seek_bar_thumb_size
                        ).toInt()
                setSize(size, size)

                // GradientDrawable reads these as x,y pairs for the top-left, top-right,
                // bottom-right and bottom-left corners, so only the first two corners get 8.
                val radii =
                        floatArrayOf(
                                8f,
                                8f,
                                8f,
                                8f,
                                0f,
                                0f,
                                0f,
                                0f
                        )
                cornerRadii = radii

                val thumbColor =
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.seek_bar_progress
                        )
                setColor(thumbColor)

                // Alpha 50 of 255 gives a translucent ring of the thumb colour. The stroke is a
                // quarter of the size, e.g. a 24 px thumb gets a 6 px stroke.
                val strokeColor =
                        ColorUtils.setAlphaComponent(
                                thumbColor,
                                50
                        )

                setStroke(
                        size / 4,
                         strokeColor
                )
                // Inside the drawable's apply block, thumb resolves to the outer SeekBar's
                // property, so this drawable becomes the seek bar thumb.
                thumb = this
            }

        }


        // Metadata comes from the hosting activity's intent, not from fragment arguments;
        // onSaveInstanceState writes it back there.
        metaData = activity?.intent?.extras?.getParcelable<RunTrackerTrackSessionMetaData>("metaData")

        metaData?.let { metaData ->

            // Starting countdown
            if (metaData.isCountDown) {
                // The helper holds the countdown view only through a WeakReference, and it calls
                // onCountDownFinished from its callback.
                countDownHelper =
                    CountDownHelper(
                            countDownViewRef = WeakReference(
                                    countDownView
                            )) {
                        onCountDownFinished()
                    }
            }
            else {
                // Without a countdown, a restate broadcast limited to this app's package is sent
                // instead; nothing is sent when the fragment has no context.
                context?.let { ctx ->
                    ctx.sendBroadcast(
                        Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RESTATE")
                            .setPackage(ctx.packageName)
                    )
                }
            }
            // hasAudio and the header share one test: a null or empty audioUrl leaves the header
            // as it was and skips showAudioDetails.
            hasAudio = metaData.audioUrl?.isNotEmpty() == true
            if (metaData.audioUrl?.isNotEmpty() == true) {
                audioRunnerBinding.headerLayout.visibility = View.VISIBLE
                // A null image URL becomes an empty string, and the grey placeholder shows in its
                // place.
                Glide.with(requireContext()).load(metaData.audioImage ?: "")
                        .placeholder(R.color.ogGray3)
                        .apply(RequestOptions().transform(CenterCrop()))
                        .into(audioRunnerBinding.imageView)
                audioRunnerBinding.titleText.text =
                        metaData.audioTitle
                audioRunnerBinding.subtitleText.text =
                        metaData.audioSubtitle
                showAudioDetails()
            }
        }

        // ActionClickListener receives this fragment and the code 3.
        audioRunnerBinding.playImageView.setOnClickListener(
                ActionClickListener(
                        this@BaseRunnerTracker,
                        3
                )
        )
        // Only changes made by the user are broadcast, so progress set by the audio receiver never
        // echoes back as a seek.
        audioRunnerBinding.seekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            // The progress is sent in the same units the audio receiver used for
                            // seekBar.max.
                            context?.let { ctx ->
                                ctx.sendBroadcast(
                                        Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SEEK_AUDIO").putExtra(
                                                "seekAudioArgKey",
                                                progress
                                        ).setPackage(ctx.packageName)
                                )
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                }
        )

    }

    /**
     * Receivers are registered on every resume; onPause removes them, keeping registration paired.
     */
    override fun onResume() {
        super.onResume()
        (activity as? RunTrackerActivity)?.apply {
            // The toolbar title is set only when the host is a RunTrackerActivity.
            updateToolbar(requireContext(), R.string.run_tracker_title)
        }
        registerReceivers()
    }

    /**
     * An override that skips registration must also change unregisterReceivers, since
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    open fun registerReceivers() {

        val audioFilter = IntentFilter()
        audioFilter.addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_AUDIO_UPDATE")
        // Registered as not exported, so only broadcasts from within the app reach these
        // receivers.
        context?.let { ctx ->
            ContextCompat.registerReceiver(
                ctx,
                audioReceiver,
                audioFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        val presenterFilter = IntentFilter()
        presenterFilter.addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_PRESENTER_UPDATE")
        context?.let { ctx ->
            ContextCompat.registerReceiver(
                ctx,
                presenterReceiver,
                presenterFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Sent last, once both receivers are listening.
        context?.let { ctx ->
            ctx.sendBroadcast(
                Intent(
                    "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.AUDIO_RESUME_STATE"
                ).setPackage(ctx.packageName)
            )
        }
    }

    open fun unregisterReceivers() {
        context?.unregisterReceiver(audioReceiver)
        context?.unregisterReceiver(presenterReceiver)
    }

    /**
     * Final so unregistration always runs when the fragment pauses.
     */
    final override fun onPause() {
        super.onPause()
        unregisterReceivers()
    }


    /**
     * The countdown flag is cleared before the metadata is written back to the activity intent. A
     * recreated fragment that reads it in onViewCreated then skips the countdown and sends the
     * restate broadcast instead.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        metaData?.isCountDown = false
        activity?.let { activity ->
            activity.intent?.putExtra("metaData", metaData)
        }
        super.onSaveInstanceState(outState)
    }

}
