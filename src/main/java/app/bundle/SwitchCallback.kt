package app.bundle

import actions.ClickAction
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.intercom.composer.input.Input
import intents.IntentExtras
import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager
import java.util.Locale
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import notifications.NotificationBuilder
import notifications.NotificationPoster

/**
 * As in the other dispatch classes, id picks the branch, and target must match the cast made
 * there.
 */
public class SwitchCallback(public val target: Any, public val id: Int): events.ListenerHolder.Listener, com.intercom.composer.input.text.SendTextCallback, androidx.lifecycle.b0_2 {
    override public fun textToBeSent(input: Input, text: CharSequence?) {
        TextInputManager.b(target as TextInputManager, input, text)
    }

    override public fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.x.c_2).onMediaMetadataChanged(target as com.google.android.exoplayer2.s)
    }

    /**
     * Any id other than 2 expects an OGRunTrackerService target and a RunTrackerPresenter value.
     */
    override public fun d(value: Any?) {
        when {
            id == 2 -> (target as ClickAction).invoke(value)
            else -> {
                val service = target as OGRunTrackerService
                val presenter = value as RunTrackerPresenter
                val unitSystem: UnitMeasurementSystem = DurationFormatter.unitSystem
                val time = DurationFormatter.formatDuration(presenter.secondsElapsed)
                val distance = DurationFormatter.formatDistance(presenter.distanceTraveled, false)
                val state = presenter.runTrackerState.toString()
                val locale = Locale.getDefault()
                val title = "Run Tracking: " + kotlin.text.k_2.s(locale, state)
                val timeText = "Time: " + time
                // Distance is appended only for Running runs; other run types show the time alone.
                val content = if (presenter.runType == RunTrackerRunType.Running) timeText + " | Distance: " + distance else timeText
                val intent = Intent(service, RunTrackerActivity::class.java)
                intent.putExtra("runType", presenter.runType)
                intent.putExtra("metaData", presenter.metaData)
                val activity = PendingIntent.getActivity(service, 0, intent, 201326592)
                val builder = NotificationBuilder(service, "runTracking")
                builder.setContentTitle(title)
                builder.setContentText(content)
                builder.notification.icon = R.mipmap.ic_launcher
                builder.contentIntent = activity
                val notification: Notification = builder.build()
                // Reusing service.notificationId replaces the previous run notification instead of
                // adding another one.
                NotificationPoster(service).notify(service.notificationId, notification)
                // The presenter is also broadcast so other components can follow the run;
                // receivers must register for exactly this action string.
                val updateIntent = Intent()
                updateIntent.action = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_PRESENTER_UPDATE"
                IntentExtras.putExtra(updateIntent, "presenter", presenter)
                service.sendBroadcast(updateIntent)
            }
        }
    }
}
