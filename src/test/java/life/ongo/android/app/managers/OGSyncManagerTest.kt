/*
 * Runs OGSyncManager.sync in Full mode twice for a logged-in user. One SyncApi serves both to
 * upload records directly, as another device would, and as the manager's own transport. The first
 * round must push a locally saved activity log, empty the local record queue and store the
 * enrollment uploaded beforehand. The second round must remove that enrollment after a "delete"
 * record for it has been uploaded. The database and standIn are new for each test and closed in
 * stop.
 */
package life.ongo.android.app.managers

import androidx.compose.material.r0_2
import androidx.room.Room
import api.service.AccountApi
import api.service.LoginBody
import api.service.SyncApi
import apistandin.ApiStandIn
import app.api.RetrofitFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonAdapterFactory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.room.OGDatabase
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SessionPreferences

/**
 * One sync round against the API server stand-in: the local change goes up, the changes another
 * device made come down.
 */
@RunWith(RobolectricTestRunner::class)
class OGSyncManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    private val db = Room.inMemoryDatabaseBuilder(app, OGDatabase::class.java).allowMainThreadQueries().build()
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Before
    fun start() {
        AndroidThreeTen.init(app)
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
    }

    @After
    fun stop() {
        standIn.stop()
        db.close()
    }

    /**
     * The default empty token serves the login call, and the SyncApi is then built again with the
     * token that login returns.
     */
    private fun <T> api(service: Class<T>, token: String = ""): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        val prefs = SessionPreferences(app)
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(service)
    }

    @Test
    fun localRecordIsUploadedAndRemoteChangesAreApplied() = runBlocking {
        val login = api(AccountApi::class.java).login(LoginBody("ben@example.com", "ben-password-1"))
        val userId = login.user!!.objectId
        OGUser.currentUserId = userId
        val syncApi = api(SyncApi::class.java, login.token!!)
        val store = db.sessionSyncStore()
        val manager = OGSyncManager(store, syncApi, moshi)

        // Another device enrols the user in a track.
        val enrollment = OGTrackEnrollment().apply { objectId = "e1"; this.userId = userId; trackId = "t1" }
        // generateSyncRecord fills in the record, and its change is then replaced with the
        // enrollment's JSON, so the server holds the object itself.
        syncApi.uploadSyncRecords(listOf(OGSyncRecord.generateSyncRecord(enrollment).apply {
            change = moshi.adapter(OGTrackEnrollment::class.java).toJson(enrollment)
        }))
        // This device logged an activity that waits to go up.
        val log = OGActivityLog().apply { objectId = "l1"; owner = userId; value = 12.0; units = "kg" }
        store.saveActivityLog(log)
        // The record's localObjRef names the activity log saved on the line above.
        store.saveSyncRecord(OGSyncRecord.generateSyncRecord(log).apply { localObjRef = log.objectId })

        // Full mode covers every type a local object can be recorded as, so both the upload and
        // the enrollment download happen in this one call.
        manager.sync(OGSyncMode.Full)

        // The server returns the records as maps, and the single "kg" entry is the log that went
        // up.
        assertEquals(listOf("kg"), syncApi.fetchSyncIteration(OGSyncType.ActivityLog.value).map { it["units"] })
        // The local queue is empty once its record has been uploaded.
        assertTrue(store.getAllSyncRecords().isEmpty())
        assertEquals("t1", store.getTrackEnrollment("e1")!!.trackId)

        // The other device drops the enrolment; the next sync drops it here too.
        syncApi.uploadSyncRecords(listOf(OGSyncRecord.generateSyncRecord(enrollment).apply { change = "delete" }))
        manager.sync(OGSyncMode.Full)
        assertNull(store.getTrackEnrollment("e1"))
    }
}
