package app.ongo.support

import android.content.Context
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import connection.ConnectionStatus
import dagger.internal.Factory
import app.ui.actions.InstanceSource
import java.util.IllegalFormatException
import java.util.Locale
import java.util.concurrent.TimeUnit
import life.ongo.android.app.managers.ReviewManager
import okhttp3.internal.connection.RealConnectionPool
import scheduling.TaskScheduler

/**
 * Depending on the constructor used, [value] holds a connection pool, a context source,
 * a log prefix or the client whose connection events are handled here.
 */
class SessionStateHolder : ConnectionEventListener, Factory<Any> {

    /**
     * Holds one of four kinds of object, chosen by the constructor. Each method casts it to the
     * kind it needs, so calling a method on an instance built with another constructor throws
     * ClassCastException.
     */
    @JvmField
    val value: Any

    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) {
        value = RealConnectionPool(TaskScheduler.SHARED, maxIdleConnections, keepAliveDuration, timeUnit)
    }

    constructor(contextSource: InstanceSource<*>) {
        value = contextSource
    }

    constructor(tag: String) {
        val uid = Process.myUid()
        val pid = Process.myPid()
        // The 39 is only the starting capacity and the builder grows past it. For uid 10123 and
        // pid 4567 the prefix is "UID: [10123]  PID: [4567] ", which keeps its trailing space.
        val prefix = StringBuilder(39).append("UID: [").append(uid).append("]  PID: [").append(pid).append("] ").toString()
        // An empty tag leaves just the prefix, trailing space included.
        value = if (tag.isEmpty()) prefix else prefix + tag
    }

    constructor(client: CompositeClient) {
        value = client
    }

    /**
     * The lock covers both the write and updateState, so no other callback can change the client
     * between them.
     */
    override fun setInstallState(state: ConnectionStatus) {
        (value as CompositeClient).lock.lock()
        try {
            val client = value as CompositeClient
            client.primaryResult = state
            CompositeClient.updateState(client)
        } finally {
            (value as CompositeClient).lock.unlock()
        }
    }

    override fun mergeSessionData(b: Bundle?) {
        (value as CompositeClient).lock.lock()
        try {
            val client = value as CompositeClient
            // The first bundle is kept as the hint itself. Later bundles are merged into it, and
            // their keys overwrite existing ones. A null bundle leaves the hint as it is but still
            // records SUCCESS.
            val h = client.connectionHint
            if (h == null) {
                client.connectionHint = b
            } else if (b != null) {
                h.putAll(b)
            }
            client.primaryResult = ConnectionStatus.SUCCESS
            CompositeClient.updateState(client)
        } finally {
            (value as CompositeClient).lock.unlock()
        }
    }

    override fun setDownloadFlag(n: Int, b: Boolean) {
        (value as CompositeClient).lock.lock()
        try {
            val client = value as CompositeClient
            // Only the first call after a successful secondaryResult goes to suspendListener and
            // sets pendingSuspend. The next call clears the flag and goes through
            // dispatchSuspended.
            if (!client.pendingSuspend) {
                val j = client.secondaryResult
                if (j != null && j.isSuccess()) {
                    client.pendingSuspend = true
                    client.suspendListener.onSuspended(n)
                    // Returning inside try still runs finally, so the lock is released.
                    return
                }
            }
            client.pendingSuspend = false
            CompositeClient.dispatchSuspended(client, n, b)
        } finally {
            (value as CompositeClient).lock.unlock()
        }
    }

    /**
     * Valid only for the InstanceSource constructor. A new ReviewManager is built on every call.
     */
    override fun get(): Any {
        val context = (value as InstanceSource<*>).get() as Context
        return ReviewManager(context)
    }

    fun logError(ex: Exception?, s: String?, vararg array: Any?) {
        // 6 is Log.ERROR.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(value as String, s, *array), ex)
        }
    }

    fun logInfo(priority: Int, s: String?, array: Array<Any?>) {
        // The check uses the given priority, but the message is always written with Log.i.
        if (Log.isLoggable("PlayCore", priority)) {
            Log.i("PlayCore", formatMessage(value as String, s, *array))
        }
    }

    companion object {

        @JvmStatic
        fun formatMessage(str: String?, s: String?, vararg join: Any?): String {
            var text = s
            // With no arguments, s is used as it is, so a "%" in it is not interpreted. With
            // arguments and a null s, the !! throws NullPointerException.
            if (join.size > 0) {
                try {
                    text = String.format(Locale.US, text!!, *join)
                } catch (ex: IllegalFormatException) {
                    // On a bad format the arguments are appended instead. For example, "%d items"
                    // with argument "a" gives "%d items [a]".
                    Log.e("PlayCore", "Unable to format " + text, ex)
                    val joined = TextUtils.join(", ", join)
                    text = StringBuilder(text.toString().length + 3 + joined.length).append(text).append(" [").append(joined).append("]").toString()
                }
            }
            // A null str or text is appended as "null". For example, str "P" with "x=%d" and 5
            // gives "P : x=5".
            return StringBuilder(str.toString().length + 3 + text.toString().length).append(str).append(" : ").append(text).toString()
        }
    }
}
