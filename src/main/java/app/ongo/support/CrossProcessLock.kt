package app.ongo.support

import android.content.Context
import android.util.Log
import dagger.internal.Factory
import app.ui.actions.InstanceSource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.ConcurrentHashMap
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import storage.DatabaseProvider
import tasks.CompletionListener
import tasks.PendingTask
import tasks.ResultCallback
import util.ListUtils

/** What [primary] and [secondary] hold depends on [kind]. */
class CrossProcessLock : CompletionListener, Factory<Any> {

    /**
     * 0 holds a registry and callback, 1 a map and a reference queue, and 2 a file channel and
     * lock. 3, 4 and the remaining kinds are used by get().
     */
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    constructor() {
        this.kind = 1
        // Initial capacity 16, load factor 0.75, concurrency level 10.
        this.primary = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
        this.secondary = ReferenceQueue<Any>()
    }

    constructor(userManager: CallbackRegistry, resultCallback: ResultCallback) {
        this.kind = 0
        this.secondary = userManager
        this.primary = resultCallback
    }

    constructor(primary: Any, secondary: Any, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Valid only for kind 2. The lock is released before its channel is closed. An IOException is
     * logged and swallowed, so callers cannot tell whether the release succeeded.
     */
    fun release() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (ex: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    /**
     * Valid only for kind 0. The task argument is not used; the stored callback is removed
     * whatever task is passed.
     */
    override fun unregister(task: PendingTask) {
        (secondary as CallbackRegistry).callbacks.remove(primary as ResultCallback)
    }

    /**
     * Kinds 3 and 4 read only secondary. Every other kind needs both fields to be InstanceSource
     * values, otherwise the casts throw.
     */
    override fun get(): Any {
        when (kind) {
            3 -> {
                val provideContext = (secondary as InstanceSource<*>).get() as Context
                return DatabaseProvider(provideContext)
            }
            4 -> {
                val provideOGDatabase = (secondary as InstanceSource<*>).get() as OGDatabase
                val provideTrackVariableDao = provideOGDatabase.trackVariableDao()
                ListUtils.checkProvided(provideTrackVariableDao)
                return provideTrackVariableDao
            }
            else -> {
                val provideSessionDataRepository = (primary as InstanceSource<*>).get() as SessionDataRepository
                val get = (secondary as InstanceSource<*>).get() as OGHealthDataRepository
                return SessionSummaryViewModel(
                    provideSessionDataRepository,
                    get
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun createLock(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // Blocks until an exclusive lock on the whole file is held. The file lives in
                // filesDir, so every process of the app contends for the same lock.
                lock = channel.lock()
                return CrossProcessLock(channel, lock, 2)
            } catch (t: Throwable) {
                // Only I/O failures, errors and overlapping locks are swallowed
                if (t !is IOException && t !is Error && t !is OverlappingFileLockException) {
                    throw t
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", t)
                // lock stays null if lock() itself threw, so usually only the channel is closed
                // here. Failures during this cleanup are ignored.
                try {
                    lock?.release()
                } catch (ex: IOException) {
                }
                try {
                    channel?.close()
                } catch (ex2: IOException) {
                }
                // A null result means no lock is held and there is nothing to release.
                return null
            }
        }
    }
}
