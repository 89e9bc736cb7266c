/*
 * Calls createChannels on the Robolectric application and reads the channel ids back from
 * NotificationManager. The test requires exactly these three ids, with none missing and none
 * extra.
 */
package life.ongo.android.app.utils

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationChannelSetupTest {
    @Test
    fun createsTheThreeChannelsThatNotificationsUse() {
        val context = RuntimeEnvironment.getApplication()
        NotificationChannelSetup.createChannels(context)
        // getSystemService with a class may return null, hence the !! below.
        val manager = context.getSystemService(NotificationManager::class.java)
        assertEquals(
            setOf("runTracking", "sessionAudio", "mediaDownloadServiceNotificationChannel"),
            manager!!.notificationChannels.map { it.id }.toSet()
        )
    }
}
