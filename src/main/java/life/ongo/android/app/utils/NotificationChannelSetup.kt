/*
 * Registers three low-importance notification channels, for run tracking, the session player and
 * downloads, with vibration and lights turned off. Notifications posted later must use these
 * channel IDs. On Android versions before O this does nothing, because channels do not exist
 * there.
 */
package life.ongo.android.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationChannelSetup {
    fun createChannels(context: Context) {
        // NotificationChannel and createNotificationChannels only exist from API 26. Below that,
        // notifications take their behaviour from the notification itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val runTrackingChannel = NotificationChannel(
                "runTracking",
                "Run Tracking",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                enableLights(false)
            }

            val sessionPlayerChannel = NotificationChannel(
                "sessionAudio",
                "Session Player",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                enableVibration(false)
                enableLights(false)
            }

            val mediaDownloadChannel = NotificationChannel(
                "mediaDownloadServiceNotificationChannel",
                "Downloads",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                enableVibration(false)
                enableLights(false)
            }

            // getSystemService can return null. In that case no channel is created and nothing is
            // reported.
            val notificationManager: NotificationManager? = context.getSystemService(
                NotificationManager::class.java
            )
            // Creating a channel whose ID already exists does not reset settings the user has
            // changed, so this can run on every app start.
            notificationManager?.createNotificationChannels(
                arrayListOf(
                    runTrackingChannel,
                    sessionPlayerChannel,
                    mediaDownloadChannel
                )
            )
        }
    }
}
