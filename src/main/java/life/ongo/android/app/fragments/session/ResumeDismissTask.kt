/*
 * On the timer thread, posts false to the progress-found live data so the resume flag is reset
 * after the delay.
 */
package life.ongo.android.app.fragments.session

import java.util.TimerTask

class ResumeDismissTask(private val fragment: SessionFragment) : TimerTask() {

    override fun run() {
        fragment.getSessionManager().progressFoundLiveData.postValue(false)
    }
}
