/*
 * Observes run tracker state, either forwarding values to a lambda (id 2) or treating the target
 * as the run tracker service. On each presenter update it rebuilds the ongoing notification text
 * from elapsed time, distance and state. It then reposts the notification under the service's
 * fixed id and broadcasts the presenter to this app's own receivers. Tapping the notification
 * opens RunTrackerActivity with the run type and metadata.
 */
package app.bundle

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.util.Locale
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem

public class SwitchCallback(public val target: Any, public val id: Int): androidx.lifecycle.Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override public fun onChanged(value: Any?) {
        when {
            id == 2 -> (target as (Any?) -> Any?).invoke(value)
            else -> {
                val service = target as OGRunTrackerService
                val presenter = value as RunTrackerPresenter
                val unitSystem: UnitMeasurementSystem = DurationFormatter.unitSystem
                val time = DurationFormatter.formatDuration(presenter.secondsElapsed)
                val distance = DurationFormatter.formatDistance(presenter.distanceTraveled, false)
                val state = presenter.runTrackerState.toString()
                val locale = Locale.getDefault()
                // Only the first character is title-cased, in the default locale; for example, a
                // state string "running" gives "Run Tracking: Running".
                val title = "Run Tracking: " + state.replaceFirstChar { it.titlecase(locale) }
                val timeText = "Time: " + time
                // Distance is appended only for Running runs; for example, "Time: 12:34 |
                // Distance: 2.1" versus plain "Time: 12:34".
                val content = if (presenter.runType == RunTrackerRunType.Running) timeText + " | Distance: " + distance else timeText
                val intent = Intent(service, RunTrackerActivity::class.java)
                intent.putExtra("runType", presenter.runType)
                intent.putExtra("metaData", presenter.metaData)
                val activity = PendingIntent.getActivity(service, 0, intent, 201326592)
                // On API 26 and later, the notification shows only if a channel with id
                // "runTracking" has been created.
                val builder = NotificationCompat.Builder(service, "runTracking")
                builder.setContentTitle(title)
                builder.setContentText(content)
                builder.setSmallIcon(R.mipmap.ic_launcher)
                builder.setContentIntent(activity)
                val notification: Notification = builder.build()
                // Reusing the service's notification id replaces the previous notification, so
                // each update does not add a new one.
                NotificationManagerCompat.from(service).notify(service.notificationId, notification)
                val updateIntent = Intent()
                updateIntent.action = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_PRESENTER_UPDATE"
                updateIntent.setPackage(service.packageName)
                // Receivers read the presenter under the key "presenter", and the broadcast stays
                // within this app's package.
                updateIntent.putExtra("presenter", presenter)
                service.sendBroadcast(updateIntent)
            }
        }
    }
}
