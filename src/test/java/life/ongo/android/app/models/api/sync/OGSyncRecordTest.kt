/*
 * Checks OGSyncRecord.generateSyncRecord for each storable type, that sync type values are unique,
 * a round trip of a record list through Moshi, and the text ZonedDateTimeAdapter writes. setUp
 * loads ThreeTen zone data and sets the global current user id, which every generated record must
 * carry as its owner.
 */
package life.ongo.android.app.models.api.sync

import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Sync records: the type each stored object syncs as, and the records and dates as the server
 * and the local store read them back.
 */
@RunWith(RobolectricTestRunner::class)
class OGSyncRecordTest {

    private val moshi = Moshi.Builder().add(ZonedDateTimeAdapter()).addLast(KotlinJsonAdapterFactory()).build()

    @Before
    fun setUp() {
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        // The owner asserted below as "u1" comes from this global.
        OGUser.currentUserId = "u1"
    }

    @Test
    fun everyStoredObjectSyncsAsTheTypeItsModeFetchesAndMapsBack() {
        val objects: Map<OGSyncType, OGObject> = mapOf(
            OGSyncType.User to OGUser(),
            OGSyncType.TrackEnrollment to OGTrackEnrollment(),
            OGSyncType.TrackVariableInstance to OGTrackVariableInstance(),
            OGSyncType.TrackSessionComplete to OGSessionComplete(),
            OGSyncType.TrackComplete to OGTrackComplete(),
            OGSyncType.DataWorkoutRun to OGRunWorkoutData(),
            OGSyncType.ActivityLog to OGActivityLog()
        )
        // The full sync covers exactly the types a local object can be recorded as.
        assertEquals(OGSyncMode.Full.types.toSet(), objects.keys)
        for ((type, obj) in objects) {
            obj.objectId = "o-" + type.value
            // A new record names the object by type and id, is owned by the current user and marks
            // a create. It also gets an id of its own, different from the object's.
            val record = OGSyncRecord.generateSyncRecord(obj)
            assertEquals(type.value, record.objType)
            assertEquals(obj.objectId, record.objRef)
            assertEquals("u1", record.ownerId)
            assertEquals("create", record.change)
            assertNotEquals(obj.objectId, record.objectId)
            // The record's type names exactly one sync type, so the local object can be found again.
            assertEquals(listOf(type), OGSyncType.values().filter { it.value == record.objType })
        }
        // The set of values is as large as the list only when no two types share a value.
        assertEquals(OGSyncType.values().size, OGSyncType.values().map { it.value }.toSet().size)
    }

    @Test
    fun recordsTravelToTheServerAndBack() {
        val log = OGActivityLog.repetitions(12)
        val record = OGSyncRecord.generateSyncRecord(log)
        record.localObjRef = log.objectId
        // Class literals drop generic arguments, so List<OGSyncRecord> is built as a parameterized
        // type for Moshi.
        val type = Types.newParameterizedType(List::class.java, OGSyncRecord::class.java)
        val adapter = moshi.adapter<List<OGSyncRecord>>(type)
        val json = adapter.toJson(listOf(record))
        // objectId travels as "_id".
        assert(json.contains("\"_id\":\"${record.objectId}\""))
        val back = adapter.fromJson(json)!![0]
        assertEquals(record.objectId, back.objectId)
        assertEquals(OGSyncType.ActivityLog.value, back.objType)
        assertEquals(log.objectId, back.localObjRef)
        // Compared as instants, so a change only in how the zone is written back does not fail the
        // test.
        assertEquals(record.recordDate.toInstant(), back.recordDate.toInstant())
    }

    @Test
    fun storedDatesReadBackAsTheSameInstant() {
        // The local store keeps dates as the text of the same adapter.
        val converters = ZonedDateTimeAdapter()
        val date = ZonedDateTime.of(2024, 7, 1, 9, 30, 15, 250_000_000, ZoneId.of("Europe/Berlin"))
        val text = converters.toJson(date)
        // 250,000,000 nanoseconds print as .25, and the zone's offset at that moment prints as
        // +02:00.
        assertEquals("2024-07-01T09:30:15.25+02:00", text)
        assertEquals(date.toInstant(), converters.fromJson(text)!!.toInstant())
        // Null text reads back as null.
        assertEquals(null, converters.fromJson(null))
    }
}
