/*
 * Exercises only the local side of OGSyncManager, namely updateLocalObject, fetchLocalObject and
 * deleteSyncRecordObject, over an in-memory database. It covers seven sync types, each with its
 * own model class. Each object must be stored, read back as the same class with a sync time, and
 * removed by a record that carries just objType and objRef. The second test checks the session
 * summary read from its JSON, that the Object type neither stores nor fetches, and that a deletion
 * without objRef fails.
 */
package life.ongo.android.app.models.api.sync

import androidx.room.Room
import api.service.SyncApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.room.OGDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Each sync type stored, fetched and deleted as its own class in the local database.
 */
@RunWith(RobolectricTestRunner::class)
class OGSyncManagerTypeMappingTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OGDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Only the date adapter and the reflective factory are registered here.
     */
    private val moshi = Moshi.Builder().add(ZonedDateTimeAdapter()).addLast(KotlinJsonAdapterFactory()).build()
    // The mapping never calls the server.
    private val unusedApi = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SyncApi::class.java)
    /**
     * Built for each test with that test's new database, since JUnit creates a new instance for
     * each test method.
     */
    private val manager = OGSyncManager(db.sessionSyncStore(), unusedApi, moshi)

    @After
    fun close() = db.close()

    @Test
    fun everyTypeIsUpdatedFetchedAndDeletedAsItsOwnClass() = runBlocking {
        val objects: Map<OGSyncType, OGObject> = mapOf(
            OGSyncType.User to OGUser(),
            OGSyncType.TrackEnrollment to OGTrackEnrollment(),
            OGSyncType.TrackVariableInstance to OGTrackVariableInstance(),
            OGSyncType.TrackSessionComplete to OGSessionComplete().apply { summaryJson = """{"activityLogs":[]}""" },
            OGSyncType.TrackComplete to OGTrackComplete(),
            OGSyncType.DataWorkoutRun to OGRunWorkoutData(),
            OGSyncType.ActivityLog to OGActivityLog()
        )
        for ((type, obj) in objects) {
            // Prefixing the type's value gives each of the seven objects its own id, because no
            // two type values are equal, as OGSyncRecordTest checks.
            obj.objectId = "id-" + type.value
            manager.updateLocalObject(obj, type)

            val stored = manager.fetchLocalObject(obj.objectId, type)!!
            assertEquals(obj.javaClass, stored.javaClass)
            // The copy read back must carry a sync time.
            assertNotNull(stored.syncTime)

            // Only objType and objRef are set, which is enough to find the stored object to
            // delete.
            manager.deleteSyncRecordObject(OGSyncRecord().apply { objType = type.value; objRef = obj.objectId })
            assertNull(manager.fetchLocalObject(obj.objectId, type))
        }
    }

    @Test
    fun storedSummaryIsReadBackAndUnmappedTypesAreLeftAlone() = runBlocking {
        manager.updateLocalObject(OGSessionComplete().apply { objectId = "c1"; summaryJson = """{"activityLogs":[]}""" }, OGSyncType.TrackSessionComplete)
        val complete = manager.fetchLocalObject("c1", OGSyncType.TrackSessionComplete) as OGSessionComplete
        // trackSessionSummary is filled from the stored summaryJson, which holds an empty activity
        // log list.
        assertEquals(emptyList<OGActivityLog>(), complete.trackSessionSummary!!.activityLogs)

        manager.updateLocalObject(OGUser().apply { objectId = "u1" }, OGSyncType.Object)
        // Stored under Object, the user is found neither as a User nor as an Object.
        assertNull(manager.fetchLocalObject("u1", OGSyncType.User))
        assertNull(manager.fetchLocalObject("u1", OGSyncType.Object))
        // A deletion that names no object aborts the sync.
        val aborted = runCatching { manager.deleteSyncRecordObject(OGSyncRecord().apply { objType = OGSyncType.User.value }) }
        assertTrue(aborted.isFailure)
    }
}
