/*
 * Writes rows through the app's Room DAOs into an in-memory OGDatabase and reads them back. This
 * checks that field values, converted types and deletes survive the round trip. One database is
 * built per test instance and closed after each test, so no rows carry over. Most reads go through
 * sessionSyncStore, while the run workout test writes through their own DAOs and reads back
 * through the store. Session progress, track variables and downloads use their own DAOs
 * throughout.
 */
package app.database

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGCoordinate
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.room.OGDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    /**
     * allowMainThreadQueries lets the non-suspend DAO calls run on the test thread, which Room
     * otherwise rejects.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OGDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * A fixed instant with a Z offset, reused as the user's createdAt and the download's
     * timestamp.
     */
    private val created = ZonedDateTime.parse("2026-03-01T10:15:30Z")

    @After
    fun close() = db.close()

    @Test
    fun usersSessionCompletesLogsAndSyncRecordsRoundTripAndDelete() = runBlocking {
        val store = db.sessionSyncStore()
        store.saveUser(OGUser().apply {
            // The ZonedDateTime field can only be stored through a type converter, so reading it
            // back tests that converter as well as the plain columns.
            objectId = "u1"; email = "ada@example.com"; emailVerified = true; bioWeight = 61.5; createdAt = created
        })
        val user = store.getUser("u1")!!
        assertEquals("ada@example.com", user.email)
        assertEquals(true, user.emailVerified)
        assertEquals(61.5, user.bioWeight!!, 0.0)
        // isEqual compares instants only, so a zone changed in storage still passes as long as the
        // moment is the same.
        assertTrue(created.isEqual(user.createdAt))

        store.saveSessionComplete(OGSessionComplete().apply { objectId = "c1"; sessionId = "s1"; elapsedTime = 95.0 })
        store.saveActivityLog(OGActivityLog().apply { objectId = "l1"; sessionId = "s1"; value = 12.0; units = "kg" })
        // The sync record refers to the session complete through its id "c1" in objRef.
        store.saveSyncRecord(OGSyncRecord().apply { objectId = "r1"; objRef = "c1"; change = "create" })
        assertEquals("s1", store.getSessionComplete("c1")!!.sessionId)
        assertEquals(listOf("c1"), store.getAllSessionCompletes().map { it.objectId })
        assertEquals("kg", store.getActivityLog("l1")!!.units)
        assertEquals(listOf("c1"), store.getAllSyncRecords().map { it.objRef })

        // Deletes are given the entity read back from the store; Room's delete matches on the
        // primary key.
        store.deleteSessionComplete(store.getSessionComplete("c1")!!)
        store.deleteSyncRecord(store.getAllSyncRecords().single())
        assertNull(store.getSessionComplete("c1"))
        assertTrue(store.getAllSyncRecords().isEmpty())
        // A null id is stored as NULL, which "= ?" never matches.
        assertNull(store.getUser(null))
    }

    @Test
    fun runWorkoutKeepsItsCoordinatesTagsAndLocationPoints() = runBlocking {
        // One point with seg 0; its id "p1" is the one listed in the workout's locationIds.
        db.locationDataPointDao().insert(OGLocationDataPoint().apply { objectId = "p1"; seg = 0; lat = 52.5; lng = 13.4 })
        db.runWorkoutDataDao().insert(OGRunWorkoutData().apply {
            objectId = "w1"
            // The coordinate list and the tags and locationIds lists must all come back in their
            // original order.
            startLatLng = OGCoordinate(listOf(52.5, 13.4))
            runDistance = 5000.0
            tags = listOf("easy", "park")
            locationIds = listOf("p1")
        })
        val store = db.sessionSyncStore()
        val workout = store.getRunWorkoutData("w1")!!
        assertEquals(listOf(52.5, 13.4), workout.startLatLng!!.coordinates)
        // A coordinate never set must read back as null.
        assertNull(workout.stopLatLng)
        assertEquals(listOf("easy", "park"), workout.tags)
        assertEquals(5000.0, workout.runDistance!!, 0.0)
        assertEquals(13.4, store.getLocationDataPoint("p1")!!.lng, 0.0)
        assertEquals(listOf("w1"), store.getAllRunWorkouts().map { it.objectId })
    }

    @Test
    fun sessionProgressComesBackWithItsElements() = runBlocking {
        val dao = db.sessionDao()
        // The repository saves progress through updateSessionProgress (an upsert) and deletes it
        // through deleteSessionProgress.
        val progress = OGSessionProgress().apply { objectId = "g1"; user = "u1"; sessionId = "s1"; pageIndex = 3 }
        // updateSessionProgress inserts the row here because none exists yet; the element then
        // links to it through sessionProgressId "g1".
        dao.updateSessionProgress(progress)
        dao.insertCompactElement(OGCompactSessionElement().apply {
            objectId = "e1"; sessionProgressId = "g1"; elementId = "el1"; data = "{}"
        })
        // Looked up by the progress id "g1", not the session id "s1"; the result pairs the
        // progress with its elements.
        val found = dao.getProgressForSession("g1")
        assertEquals(3, found.single().sessionProgress.pageIndex)
        assertEquals(listOf("el1"), found.single().elements.map { it.elementId })
        // getProgressForElement finds the same progress by user id and session id.
        assertEquals("g1", dao.getProgressForElement("u1", "s1").single().sessionProgress.objectId)
        dao.deleteSessionProgress(progress)
        // Once the progress is deleted, the query returns an empty list rather than null.
        assertTrue(dao.getProgressForSession("g1").isEmpty())
    }

    @Test
    fun trackVariableInstancesAreFoundByOwnerAndVariable() = runBlocking {
        val dao = db.trackVariableDao()
        dao.insertTrackVariables(listOf(OGTrackVariable().apply { objectId = "v1"; owner = "u1"; track = "t1"; name = "goal" }))
        val instance = OGTrackVariableInstance().apply { objectId = "i1"; owner = "u1"; variable = "v1"; booleanValue = true }
        dao.insertTrackVariableInstances(listOf(instance))
        // The variable is found by its name and track, and the instance by owner and variable id.
        assertEquals("v1", dao.findTrackVariable("goal", "t1")!!.objectId)
        assertEquals(true, dao.findTrackVariableInstance("u1", "v1")!!.booleanValue)
        // A single instance is written by UPDATE, so it changes the stored row.
        dao.insertTrackVariableInstance(instance.apply { booleanValue = false })
        assertEquals(false, dao.findTrackVariableInstance("u1", "v1")!!.booleanValue)
    }

    @Test
    fun sessionDownloadsAreStoredUpdatedAndListedByState() = runBlocking {
        val dao = db.sessionDownloadDao()
        // The download starts as FAILED at progress 0.4, is updated to COMPLETE at 1.0, and must
        // then list under COMPLETE only.
        val download = DownloadResult("s1", true, null, "Morning flow", SessionDownloadState.FAILED, 0.4, 2048L, created)
        dao.insertSessionDownload(download)
        // copy keeps sessionId "s1", so the update targets the same row.
        dao.updateSessionDownload(download.copy(state = SessionDownloadState.COMPLETE, progress = 1.0))
        assertEquals(1.0, dao.getSessionDownloadBySessionIdOnce("s1")!!.progress, 0.0)
        assertEquals(listOf("s1"), dao.getSessionDownloadsByState(SessionDownloadState.COMPLETE).map { it.sessionId })
        assertTrue(dao.getSessionDownloadsByState(SessionDownloadState.FAILED).isEmpty())
        // The object passed still says FAILED, yet the row goes, since the delete matches on the
        // key alone.
        dao.deleteSessionDownload(download)
        assertNull(dao.getSessionDownloadBySessionIdOnce("s1"))
        assertFalse(dao.getSessionDownloadsByState(SessionDownloadState.COMPLETE).any { it.sessionId == "s1" })
    }
}
