/*
 * Runs a stopwatch element. A button starts the handler-driven tick, and each tick adds
 * updateInterval milliseconds and refreshes the display. Pressing the button again logs the
 * elapsed time in seconds and moves the session to the next element. Elapsed time and the running
 * flag go into the session view model's seek bundle on save and are restored in onViewCreated.
 * onResume restarts ticking when the restored state was running.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ExoPlayer
import ui.binding.StopwatchElementBinding
import app.factory.AppComponent
import kotlin.math.floor
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.session.OGActivityLog

class StopwatchElementFragment: BaseMediaElementFragment() {

    @get:JvmName("pagerPlayerValue")
    private val player: ExoPlayer?
        get() = pagerPlayer

    private lateinit var binding: StopwatchElementBinding
    /**
     * Whether ticks add time. It is toggled by the button and restored from the seek bundle.
     */
    private var isRunning = false

    private val stopLabel by lazy { getString(R.string.stop) }
    private val startLabel by lazy { getString(R.string.start) }

    override fun getBinding(): StopwatchElementBinding {
        return binding
    }

    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as StopwatchElementBinding
    }

    override fun getPlayer(): ExoPlayer {
        return player!!
    }
    override fun onProgressTick() {
        if (isRunning) {
            // Elapsed time is in milliseconds here, unlike CountdownElementFragment, which counts
            // seconds.
            srcClipDuration += updateInterval
            updateTimeDisplay()
        }
    }

    override fun bindElement() {

        binding.primaryText =  arguments?.getString("title")
        binding.buttonLabel = startLabel
        binding.actionButton.setOnClickListener {
            if (isRunning) {
                // Milliseconds become seconds for the log, so 83450 ms is logged as 83.45.
                val activityLog = OGActivityLog.duration(srcClipDuration / 1000.0)
                activityLog.elementId = elementId
                sessionHost?.apply {
                    setActivityLogs(listOf(activityLog))
                    next()
                }
                srcClipDuration = 0.0

            } else {
                // Starting posts only the first tick, after one interval.
                handler.postDelayed(progressTicker, updateInterval)
            }
            // The flag flips after either branch, so a stop leaves it false with elapsed time
            // reset to 0.
            isRunning = !isRunning
            updateTimeDisplay()
        }

        updateTimeDisplay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (OGApplication.appComponent() as AppComponent).fileStoreProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Resumes ticking after a restore that saved a running stopwatch.
        if (isRunning) {
            handler.postDelayed(progressTicker, updateInterval)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved before any time has elapsed, unless an earlier bundle must be
        // overwritten. The running state is stored so the stopwatch resumes ticking after restore.
        if (srcClipDuration > 0 || sessionHost?.viewModel?.hasSeekBundle(elementId) == true) {
            val bundle = Bundle().apply {
                putDouble("currentTime", srcClipDuration)
                putBoolean("timerRunning", isRunning)
            }
            sessionHost?.viewModel?.saveSeekBundle(bundle, elementId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sessionHost?.viewModel?.getSeekBundle(elementId)?.let {
            // Missing keys give 0 ms and a stopped stopwatch.
            srcClipDuration = it.getDouble("currentTime", 0.0)
            isRunning = it.getBoolean("timerRunning", false)
        }
    }

    // Elapsed milliseconds as [h:]mm:ss.cc
    fun updateTimeDisplay() {
        var postfix = ""
        // For 3,723,450 ms, hours is 1 and minutes 62 wraps to 2, seconds is 3723 mod 60 = 3, and
        // centiseconds is 45, giving 1:02:03.45. Below one hour, no hour part is shown and minutes
        // are not wrapped.
        val hours = floor(.001/3600f * srcClipDuration)
        var minutes = floor(.001/60f * srcClipDuration)
        if (hours > 0) {
            postfix += "${String.format("%.0f:", hours)}"
            minutes %= 60.0
        }

        val seconds = floor(.001 * srcClipDuration) % 60
        // Centiseconds keep their fraction and %.0f rounds it, so 456 ms shows as 46.
        val cs = (srcClipDuration % 1000) / 10
        postfix += "${String.format("%02.0f:%02.0f.%02.0f", minutes, seconds, cs)}"

        binding.secondaryText = postfix
        // The label is refreshed together with the time, so the button matches the running state
        // after every toggle, tick or bind.
        binding.buttonLabel = if (isRunning) stopLabel else startLabel
    }

    companion object
}
