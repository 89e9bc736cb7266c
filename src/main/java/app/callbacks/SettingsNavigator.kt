package app.callbacks

import android.database.Cursor
import androidx.preference.Preference
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.send.ReportQueue
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The meaning of target, payload and extra depends on which interface method is called.
 */
class SettingsNavigator(val target: Any, val payload: Any, val extra: Any) : SQLiteEventStore.Function<Cursor, Any?>,
    TransportScheduleCallback, Preference.OnPreferenceClickListener {

    override fun onSchedule(error: Exception?) {
        val reportQueue = target as ReportQueue
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = payload as TaskCompletionSource<CrashlyticsReportWithSessionId>
        val report = extra as CrashlyticsReportWithSessionId

        if (error == null) {
            // Flush the scheduled reports on another thread and wait up to two seconds for it
            val latch = CountDownLatch(1)
            Thread(androidx.lifecycle.g_2(reportQueue, latch, 2)).start()
            // The result is set even if the flush has not finished within the two seconds.
            Utils.awaitUninterruptibly(latch, 2L, TimeUnit.SECONDS)
            // trySet leaves an already completed source untouched instead of throwing.
            taskCompletionSource.trySetResult(report)
            return
        }
        // A scheduling failure fails the task with that same exception.
        taskCompletionSource.trySetException(error)
    }

    override fun apply(cursor: Cursor): Any? {
        val store = target as SQLiteEventStore
        @Suppress("UNCHECKED_CAST")
        val events = payload as MutableList<PersistedEvent>
        val transportContext = extra as TransportContext

        // Columns: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding, 5 inline bytes, 6
        // code, 7 inline flag.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val builder = EventInternal.builder()
            builder.setTransportName(cursor.getString(1))
            builder.setEventMillis(cursor.getLong(2))
            builder.setUptimeMillis(cursor.getLong(3))
            if (inline) {
                val encoding = cursor.getString(4)
                // A null encoding falls back to protobuf.
                builder.setEncodedPayload(EncodedPayload(
                    if (encoding == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encoding),
                    cursor.getBlob(5)
                ))
            } else {
                val encoding = cursor.getString(4)
                // The payload is stored in chunks in a separate table
                val bytes = SQLiteEventStore.tryWithCursor(
                    store.db.query(
                        "event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()),
                        null, null, "sequence_num"
                    ), CursorCallback(1)
                ) as ByteArray
                builder.setEncodedPayload(EncodedPayload(
                    if (encoding == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encoding),
                    bytes
                ))
            }
            // The code column is nullable and is set only when present.
            if (!cursor.isNull(6))
                builder.setCode(cursor.getInt(6))
            // Events are appended to the caller's list; the function itself returns null.
            events.add(PersistedEvent.create(id, transportContext, builder.build()))
        }
        return null
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as OGSettingsFragment
        val key = payload as String
        val action = extra as androidx.navigation.n_2

        // Keys without a label log nothing but still navigate.
        val analyticsLabel: String? = when (key) {
            "profile" -> "settings-select-editUserProfile"
            "units" -> "settings-select-units"
            "run_tracker" -> "settings-select-runTrackerSettings"
            "activity_sharing" -> "settings-select-activitySharing"
            "notifications" -> "settings-select-notifications"
            "downloads" -> "settings-select-downloads"
            "subscription" -> "settings-select-subscription"
            "switch_community" -> "settings-select-notifications"
            "session" -> "settings-select-session"
            "data_usage" -> "settings-select-dataUsage"
            "change_password" -> "settings-select-changePassword"
            "create_password" -> "settings-select-createPassword"
            else -> null
        }
        if (analyticsLabel != null)
            androidx.compose.material.x.D(analyticsLabel, null)
        // Navigation with the given action runs for every key.
        androidx.compose.material.r0_2.j(androidx.compose.animation.core.m_2.C(fragment), action)
        return true
    }
}
