package app.callbacks

import analytics.AnalyticsListener
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import com.google.android.datatransport.Priority
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.b_2
import events.ListenerHolder
import life.ongo.android.app.managers.ReviewManager
import results.ResultCallback
import tasks.Task
import transport.EventContext

class ReviewCallback(
    val provider: Any,
    val instance: Any
) : AppDatabase.Transaction, ListenerHolder.Listener {
    fun onReviewComplete(task: Task<ReviewInfo>) {
        val reviewManager = provider as ReviewManager
        val activity = instance as Activity
        // A failed task is ignored, and no review dialog is started.
        if (task.isSuccessful()) {
            val providerFactory = reviewManager.providerFactory
            val reviewInfo = task.getResult() as ReviewInfo
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.a())
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            val callback = ResultCallback(1)
            // Results are delivered on the Handler held in providerFactory.extra. The cast fails
            // if extra holds anything else.
            val reviewHandler = b_2(providerFactory.extra as Handler, callback)
            intent.putExtra("result_receiver", reviewHandler)
            activity.startActivity(intent)
        }
    }

    override fun apply(o: Any): Any? {
        val appDb = provider as AppDatabase
        val query = instance as EventContext
        val output = o as SQLiteDatabase
        // The first query takes events of the query's own priority, up to maxBatch.
        val events = appDb.queryEvents(output, query, appDb.limits.maxBatch)
        // Fill the remaining batch with events of the other priorities.
        for (priority in Priority.values()) {
            if (priority != query.priority()) {
                // The remaining capacity is recomputed for each other priority. With maxBatch 100
                // and 70 events already, the next priority may add at most 30. The loop stops once
                // the batch is full.
                val remaining = appDb.limits.maxBatch - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(
                    appDb.queryEvents(
                        output,
                        query.withPriority(priority), remaining
                    )
                )
            }
        }
        val map = HashMap<Long, MutableSet<AppDatabase.MetadataEntry>>()
        // The ids are joined into one clause, for example ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            builder.append((events[i].getId() as Any) as Any?)
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        val metadataCursor = output.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            builder.toString(),
            null as Array<String?>?,
            null as String?,
            null as String?,
            null as String?
        )
        // This groups the metadata rows by event id into map, one set per id.
        AppDatabase.consumeCursor(metadataCursor, ObserverListener(map, 0))
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Events without metadata rows are left as they are. The others are replaced in place
            // through the list iterator with a copy carrying the added metadata.
            if (map.containsKey(next.getId())) {
                val metadataBuilder = next.getMetadata().toBuilder()
                for (entry in map[next.getId()]!!) {
                    metadataBuilder.put(entry.name, entry.value)
                }
                iterator.set(
                    EventRecord(
                        next.getId(),
                        next.getFilter(),
                        metadataBuilder.build()
                    )
                )
            }
        }
        return events
    }

    override fun invoke(o: Any) {
        (o as AnalyticsListener).onKeysLoaded()
    }
}
