package androidx.activity

import android.view.View
import life.ongo.android.app.fragments.run_tracker.BaseRunnerTracker

/**
 * The app's delayed view actions, kept under the name the code calls them by. kind 8 hides a run
 * tracker's audio seek controls again.
 */
class g_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as BaseRunnerTracker).audioRunnerBinding.controlsLayout.visibility = View.GONE
        }
    }
}
