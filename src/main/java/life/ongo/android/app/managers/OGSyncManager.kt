package life.ongo.android.app.managers

import android.content.Context
import api.service.SyncApi
import app.database.SessionSyncStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.models.api.sync.deleteSyncRecordObject
import life.ongo.android.app.models.api.sync.fetchLocalObject
import life.ongo.android.app.models.api.sync.updateLocalObject
import logging.ErrorLogger
import prefs.CommunityPrefs

/**
 * Two-way sync of the user's own objects with the server.
 *
 * Local changes wait in the store as sync records; a sync sends those of the mode's types, each
 * with its object as JSON in change (a deletion keeps "delete"), and drops the records the server
 * took. It then asks the server for a new sync token and fetches, type by type and page by page,
 * what changed between each type's last token and the new one, and the remote deletions, and
 * applies them to the local store. Syncs run one at a time.
 */
class OGSyncManager(
    val sessionSyncStore: SessionSyncStore,
    private val syncApi: SyncApi,
    private val moshi: Moshi
) {
    val sessionSummaryAdapter: JsonAdapter<OGSessionCompleteSummary> =
        moshi.adapter(OGSessionCompleteSummary::class.java)

    private val lock = Mutex()

    // One thread, so work handed over by startSync and addRecord starts in the order it came.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /** Keeps a local change for the next sync; returns at once. */
    fun addRecord(record: OGSyncRecord) {
        scope.launch {
            lock.withLock {
                try {
                    sessionSyncStore.saveSyncRecord(record)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
    }

    /** Starts a sync in the background; returns at once. */
    fun startSync(mode: OGSyncMode = OGSyncMode.Full) {
        scope.launch { sync(mode) }
    }

    /**
     * Sends the local changes of the mode's types, then applies the remote ones. A minimal sync is
     * how the screens that change the signed-in user send it, so it stores and records the user
     * first.
     */
    suspend fun sync(mode: OGSyncMode = OGSyncMode.Full) {
        lock.withLock {
            try {
                if (mode == OGSyncMode.Minimal) recordUser()
                upload(mode.types)
                download(mode.types)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** Sends every waiting local change now, without fetching. */
    suspend fun flush() {
        lock.withLock {
            try {
                upload(OGSyncMode.Full.types)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** The settings screens change the signed-in user's preferences in place, then sync the user. */
    suspend fun onPreferenceChangeAsync(context: Context) {
        sync(OGSyncMode.Minimal)
    }

    /** Stores the signed-in user and records the change for the upload. */
    private suspend fun recordUser() {
        val user = OGUser.currentUser ?: return
        sessionSyncStore.saveUser(user)
        sessionSyncStore.saveSyncRecord(OGSyncRecord.generateSyncRecord(user).apply {
            change = "update"
            localObjRef = user.objectId
        })
    }

    private suspend fun upload(types: List<OGSyncType>) {
        val values = types.map { it.value }
        val records = sessionSyncStore.getAllSyncRecords().filter { it.objType in values }
        if (records.isEmpty()) return
        val sent = ArrayList<Pair<OGSyncRecord, OGObject?>>()
        for (record in records) {
            val type = OGSyncType.values().first { it.value == record.objType }
            if (record.change == "delete" || record.deleted == true) {
                sent.add(record to null)
                continue
            }
            // A change whose object is gone from the store can't be sent; it is dropped.
            val local = awaitLocalObject(record.localObjRef ?: record.objRef ?: "", type)
            if (local == null) {
                sessionSyncStore.deleteSyncRecord(record)
                continue
            }
            record.change = adapterFor(type)?.toJson(local)
            sent.add(record to local)
        }
        if (sent.isEmpty()) return
        syncApi.uploadSyncRecords(sent.map { it.first })
        for ((record, local) in sent) {
            sessionSyncStore.deleteSyncRecord(record)
            if (local != null) {
                updateLocalObject(local, OGSyncType.values().first { it.value == record.objType })
            }
        }
    }

    private suspend fun download(types: List<OGSyncType>) {
        val newToken = syncApi.fetchNewSyncToken().token
        for (type in types) {
            val adapter = adapterFor(type) ?: continue
            var page = 1
            do {
                val objects = syncApi.fetchSyncIteration(type.value, lastToken(type), newToken, page, PAGE_SIZE)
                for (value in objects) {
                    adapter.fromJsonValue(value)?.let { updateLocalObject(it, type) }
                }
                page++
            } while (objects.size == PAGE_SIZE)
        }
        // Deletions are asked for from the oldest token of the mode's types; deleting twice is
        // harmless.
        val values = types.map { it.value }
        val oldest = types.minOf { lastToken(it).toLongOrNull() ?: 0L }.toString()
        var page = 1
        do {
            val deletes = syncApi.fetchRemoteDeletes(oldest, newToken, page, PAGE_SIZE)
            deletes.filter { it.objType in values }.forEach { deleteSyncRecordObject(it) }
            page++
        } while (deletes.size == PAGE_SIZE)
        val editor = tokens().edit()
        types.forEach { editor.putString(TOKEN_KEY + it.value, newToken) }
        editor.apply()
    }

    /**
     * The repositories store an object on IO and return at once, so its sync record can come
     * before it: the object is looked for again for a moment before it counts as gone.
     */
    private suspend fun awaitLocalObject(objectId: String, type: OGSyncType): OGObject? {
        repeat(WRITE_WAIT_TRIES) {
            fetchLocalObject(objectId, type)?.let { return it }
            delay(WRITE_WAIT_MS)
        }
        return fetchLocalObject(objectId, type)
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapterFor(type: OGSyncType): JsonAdapter<OGObject>? = when (type) {
        OGSyncType.User -> moshi.adapter(OGUser::class.java)
        OGSyncType.TrackEnrollment -> moshi.adapter(OGTrackEnrollment::class.java)
        OGSyncType.TrackVariableInstance -> moshi.adapter(OGTrackVariableInstance::class.java)
        OGSyncType.TrackSessionComplete -> moshi.adapter(OGSessionComplete::class.java)
        OGSyncType.TrackComplete -> moshi.adapter(OGTrackComplete::class.java)
        OGSyncType.DataWorkoutRun -> moshi.adapter(OGRunWorkoutData::class.java)
        OGSyncType.ActivityLog -> moshi.adapter(OGActivityLog::class.java)
        else -> null
    } as JsonAdapter<OGObject>?

    private fun lastToken(type: OGSyncType): String = tokens().getString(TOKEN_KEY + type.value, null) ?: "0"

    private fun tokens() = CommunityPrefs.getPreferences("appPrefs")

    companion object {
        private const val PAGE_SIZE = 300
        private const val TOKEN_KEY = "syncToken:"
        private const val WRITE_WAIT_TRIES = 20
        private const val WRITE_WAIT_MS = 100L
    }
}
