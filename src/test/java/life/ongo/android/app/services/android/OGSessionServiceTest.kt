/*
 * Drives OGSessionService under Robolectric through one background session. The service is built
 * with a start intent that names a session and its current element, and its view model is filled
 * with a three-element session. Then the start command runs and the broadcast that returns the
 * session to the foreground is sent. Idling the main looper lets the service handle that
 * broadcast, after which the test checks that the service stopped itself and broadcast its place
 * in the session. The static isRunning flag must be true after onCreate and false after the
 * controller is destroyed.
 */
package life.ongo.android.app.services.android

import android.content.Intent
import android.os.Looper
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGElementContent
import life.ongo.android.app.models.api.session.OGSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A session keeps playing in the background from the current element, and hands its place back
 * when the app returns to the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class OGSessionServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every broadcast action here is this prefix plus a name, both the resume action the test
     * sends and the suspended action it looks for.
     */
    private val prefix = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90."

    @Test
    fun backgroundPlaybackStopsOnReturnAndHandsBackItsPlace() {
        val intent = Intent(app, OGSessionService::class.java)
            .putExtra("sessionId", "s1")
            .putExtra("sessionName", "Five-Minute Reset")
            .putExtra("currentElement", "e2")
        // As on a device, the start command runs before the messages that onCreate posts.
        val controller = Robolectric.buildService(OGSessionService::class.java, intent)
        // onCreate is called directly on the built service. onStartCommand is held back until the
        // view model has its elements, and the main looper is not idled in between.
        val service = controller.get().apply { onCreate() }
        assertTrue(OGSessionService.isRunning)

        // The pager stands on the second element, an audio one; a question follows it.
        val viewModel = service.sessionViewModel
        viewModel.sessionManager.currentSession = OGSession().apply { objectId = "s1"; title = "Five-Minute Reset" }
        viewModel.sessionManager.elementsLiveData.value = listOf(
            OGElement().apply { objectId = "e1"; type = "og.countdown"; content = OGElementContent(duration = 10.0) },
            OGElement().apply {
                objectId = "e2"; type = "og.audio"; title = "Settle in"
                resourceFile = OGResourceFile().apply { streamUrl = "http://127.0.0.1:1/settle.m3u8" }
            },
            OGElement().apply { objectId = "e3"; type = "og.user-input.yes-no"; title = "Ready?" }
        )
        // Index 1 is e2, the audio element named by the currentElement extra, and it is the value
        // the suspended broadcast must report as currentItemIndex.
        viewModel.playbackIndex = 1
        service.onStartCommand(intent, 0, 1)

        app.sendBroadcast(Intent(prefix + "SESSION_RESUME_FOREGROUND"))
        // Runs the broadcast receiver and anything the service posted to the main looper, so the
        // stop and the reply broadcast have happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(service).isStoppedBySelf)
        // last picks the most recent suspended broadcast if the service sent more than one.
        val suspended = shadowOf(app).broadcastIntents.last { it.action == prefix + "SESSION_BACKGROUND_SUSPENDED" }
        assertEquals(1, suspended.getIntExtra("currentItemIndex", -1))
        // -1 is the fallback when the extra is absent, so this passes only if the service put a
        // seek time of zero or more.
        assertTrue(suspended.getLongExtra("currentItemSeekTime", -1L) >= 0L)

        controller.destroy()
        assertFalse(OGSessionService.isRunning)
    }
}
