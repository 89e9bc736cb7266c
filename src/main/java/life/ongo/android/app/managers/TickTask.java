/*
 * Timer task that advances a RunTrackerManager's elapsed-time counter and publishes its stats on
 * each run.
 */
package life.ongo.android.app.managers;

import java.util.TimerTask;

public final class TickTask extends TimerTask {
    public final RunTrackerManager timer;

    public TickTask(RunTrackerManager runTrackerManager) {
        this.timer = runTrackerManager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        RunTrackerManager runTrackerManager = this.timer;
        // Each run adds exactly 1.0, so the count matches real seconds only when the task fires
        // once per second. It runs on the Timer's thread.
        runTrackerManager.elapsedSeconds += 1.0d;
        runTrackerManager.publishStats();
    }
}
