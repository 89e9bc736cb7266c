package session

import android.content.Context
import android.content.Intent

/**
 * The run tracker map's controls. Each command is a broadcast to the run tracker service, inside
 * the app.
 */
class SessionPreferences(private val context: Context) {

    fun requestSessionCompleted() = send("RUN_TRACKER_TRANSITION_FINISHED")

    fun requestPauseSession() = send("RUN_TRACKER_TRANSITION_PAUSED")

    // Starts the run, or resumes it after a pause.
    fun togglePlayback() = send("RUN_TRACKER_TRANSITION_RUNNING")

    fun toggleMute() = send("RUN_TRACKER_REQUEST_MUTE_VOLUMN")

    private fun send(action: String) {
        context.sendBroadcast(
            Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.$action").setPackage(context.packageName)
        )
    }
}
