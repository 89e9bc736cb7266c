/*
 * Follows the whole app entering and leaving the foreground. On start, when OGSessionService is
 * running, it passes the resume-foreground action and the app context to n_2.f. On stop, it starts
 * OGSessionService as a foreground service for the element now playing. That happens only if a
 * current session exists, autoResume is on and that element's type is one of the background types.
 */
package life.ongo.android.app

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.n_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import life.ongo.android.app.services.android.OGSessionService
import session.ElementTypes

class SessionBackgroundModeObserver(private val helper: AppHelper) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // bring a running session service back to the foreground
        if (OGSessionService.isRunning) {
            n_2.f(
                "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SESSION_RESUME_FOREGROUND",
                OGApplication.appContext
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // hand a background-capable element over to the session service
        with(helper) {
            sessionViewModel.sessionManager.run {
                currentSession?.run {
                    elementsLiveData.value?.run {
                        // The index must fall inside the element list: with 3 elements,
                        // playbackIndex 3 is outside 0..2, so no service is started.
                        if (isNotEmpty() && indices.contains(sessionViewModel.playbackIndex)) {
                            if (sessionViewModel.autoResume) {
                                getOrNull(sessionViewModel.playbackIndex)?.let { element ->
                                    if (ElementTypes.backgroundElementTypes.contains(element.type)) {
                                        val intent = Intent(OGApplication.appContext, OGSessionService::class.java)
                                        intent.putExtra("sessionId", objectId)
                                        // A null title is sent as an empty string.
                                        intent.putExtra("sessionName", title.orEmpty())
                                        intent.putExtra("currentElement", element.objectId)
                                        intent.putExtra("startingElementIndex", sessionViewModel.playbackIndex)
                                        ContextCompat.startForegroundService(OGApplication.appContext, intent)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
