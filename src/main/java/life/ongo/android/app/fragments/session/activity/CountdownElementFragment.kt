/*
 * Runs a countdown element of a session on top of the shared media player. A handler-driven tick
 * adds elapsed seconds and shows the remaining time, and once elapsed time passes the timer length
 * the element logs its duration and asks the session host to advance. The player view gets a
 * wrapper that records play/pause choices, and changes in playback start and stop the ticking.
 * Elapsed time is saved to the session view model on pause and can be replaced by a broadcast
 * carrying a seek time. seekPending makes the next seek discontinuity keep that value instead of
 * resetting it to zero.
 */
package life.ongo.android.app.fragments.session.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.utils.DurationFormatter
import app.factory.AppComponent
import ui.binding.SessionCountdownBinding
import logging.ErrorLogger

class CountdownElementFragment : BaseMediaElementFragment() {

    /**
     * Reads the base class's shared pager player. When it is null, getPlayer throws and the other
     * player calls are skipped.
     */
    @get:JvmName("pagerPlayerValue")
    private val player: ExoPlayer?
        get() = pagerPlayer
    /**
     * Gates onProgressTick. It is set when playback or resume starts ticking and cleared only in
     * onPause.
     */
    private var isTimerRunning = false

    private lateinit var binding: SessionCountdownBinding

    override fun getBinding(): ViewDataBinding {
        return binding
    }

    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as SessionCountdownBinding
    }

    override fun attachPlayer(playerView: StyledPlayerView?, player: ExoPlayer?) {
        // A missing host or view model counts as auto-play, so the timer starts unless the user
        // paused it earlier.
        val autoPlay = sessionHost?.viewModel?.autoResume ?: true
        player?.playWhenReady = autoPlay

        if (autoPlay) {
            playerView?.hideController()
        }
    }

    override fun getPlayer(): ExoPlayer {
        return player!!
    }
    override fun setupPlayerView(playerView: StyledPlayerView?) {
        player?.let {
            // Wrapping the player means play/pause toggles from the player view also update
            // autoResume through TimerPlayer.
            val timerPlayer = TimerPlayer(it, this)
            playerView?.setPlayer(timerPlayer)
        }
    }

    override fun onProgressTick() {
        if (!isTimerRunning) {
            return
        }

        // Elapsed time is in seconds here: with an updateInterval of 100 ms, each tick adds 0.1.
        srcClipDuration += (updateInterval / 1000.0)

        // The test is strictly greater, so the element finishes on the first tick past
        // timerLength. With a timerLength of 0, that is the very first tick.
        if (srcClipDuration > timerLength) {
            // Finishing resets elapsed time and drops queued ticks. It then reports the
            // timerLength argument (0.0 if absent) rather than the counted time, before moving to
            // the next element.
            lifecycleScope.launch(Dispatchers.Main) {
                srcClipDuration = 0.0
                try {
                    handler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }

                val duration = arguments?.getDouble("timerLength") ?: 0.0
                val activityLog = OGActivityLog.duration(duration)
                activityLog.elementId = elementId
                sessionHost?.apply {
                    setActivityLogs(listOf(activityLog))
                    next()
                }
            }
        }
        updateTimeDisplay()
    }

    // Keeps the play-when-ready choice in the session view model
    class TimerPlayer(player: ExoPlayer, private val fragment: CountdownElementFragment): ForwardingPlayer(player) {
        override fun setPlayWhenReady(playWhenReady: Boolean) {
            fragment.sessionHost?.viewModel?.autoResume = playWhenReady
            super.setPlayWhenReady(playWhenReady)
        }
    }

    override fun bindElement() {
        val title = arguments?.getString("title")
        // A missing argument gives 0.0, which makes the countdown finish on its first tick.
        timerLength = arguments?.getDouble("timerLength") ?: 0.0
        binding.setPrimaryValue(title)
        updateTimeDisplay()
    }

    override fun restorePosition() {
        // -1 marks that no seek was saved. The stored value is in milliseconds, matching what
        // onPause writes.
        savedPosition =
            sessionHost?.viewModel?.getSeekBundle(elementId)?.getLong("currentItemSeekTime", -1) ?: -1L

        if (savedPosition > -1) {
            player?.seekTo(savedPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (OGApplication.appComponent() as AppComponent).fileStoreProvider.get()
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        // The receiver is registered on the activity as not exported and stays registered until
        // onDestroy.
        intentFilter.addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SESSION_BACKGROUND_SUSPENDED")
        activity?.let { ContextCompat.registerReceiver(it, seekReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Stopping playback drops queued ticks but leaves isTimerRunning set. Starting playback
        // posts the first tick after one interval.
        if (!isPlaying) {
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        } else {
            isTimerRunning = true
            handler.postDelayed(progressTicker, updateInterval.toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a timer that has advanced is saved. Elapsed seconds become milliseconds, so 12.5 s
        // is stored as 12500.
        if (srcClipDuration > 0) {
            savedPosition = (srcClipDuration * 1000).toLong()
            val bundle = Bundle().apply {
                putDouble("currentTime", srcClipDuration)
                putLong("currentItemSeekTime", savedPosition)
                putBoolean("og.countdown", true)
            }
            sessionHost?.viewModel?.saveSeekBundle(bundle, elementId)
        }
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Media elements restart ticking through onIsPlayingChanged, so only other elements resume
        // ticking here.
        if (!isAudioOrVideo) {
            handler.postDelayed(progressTicker, updateInterval.toLong())
            isTimerRunning = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("currentTime", srcClipDuration)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only seeks matter. A seek normally restarts the countdown, but a seek flagged by
        // seekPending is consumed once and keeps the current elapsed time.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        if (!seekPending) {
            srcClipDuration = 0.0
            updateTimeDisplay()
        } else {
            seekPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved seek bundle means restorePosition will seek the player, and seekPending stops
        // that seek from being handled as a restart.
        val seekBundleExists = sessionHost?.viewModel?.getSeekBundle(elementId) != null
        if (seekBundleExists) {
            srcClipDuration = 0.0
            seekPending = true
            updateTimeDisplay()
        }
    }

    fun updateTimeDisplay() {
        // Shows remaining seconds: a timerLength of 60 with 12.5 elapsed formats 47.5.
        val duration = timerLength - srcClipDuration
        binding.setSecondaryValue(DurationFormatter.format(duration))
    }

    companion object

    /**
     * Set by a restore or by a matching seek broadcast, and cleared by the next seek
     * discontinuity.
     */
    private var seekPending = false

    // Takes over the seek position broadcast for this element
    private val seekReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The extra is in milliseconds and integer division reduces it to whole seconds, so
            // 12500 becomes 12. A missing extra gives -1 / 1000, which is 0.
            val time = intent.getLongExtra("currentItemSeekTime", -1) / 1000L
            val targetIndex = intent.getIntExtra("currentItemIndex", 0)

            // Only the element whose index matches the broadcast takes the time. With no
            // elementIndex, the broadcast is ignored.
            elementIndex?.let {
                if (targetIndex == it) {
                    srcClipDuration = time.toDouble()
                    seekPending = true
                    updateTimeDisplay()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onCreate.
        activity?.unregisterReceiver(seekReceiver)
    }
}
