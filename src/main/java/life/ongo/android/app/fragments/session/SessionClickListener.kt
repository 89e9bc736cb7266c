package life.ongo.android.app.fragments.session

import android.view.View

import life.ongo.android.app.managers.OGSessionManager

class SessionClickListener(val fragment: SessionFragment, val sessionId: String, val expertMode: Boolean): View.OnClickListener {

    /**
     * Marks the session as loading and initializes it when the view is clicked.
     */
    override fun onClick(view: View?) {
        fragment.apply {
            // LOADING is set before initialization starts, so observers see loading first; onClick
            // runs on the main thread.
            sessionManager.statusLiveData.value = OGSessionManager.Status.LOADING
            sessionManager.initializeSession(sessionId, expertMode)
        }
    }
}
