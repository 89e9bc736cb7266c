package adapters

import api.service.ActivityLogEntry
import com.jakewharton.threetenabp.AndroidThreeTen
import life.ongo.android.app.models.api.session.OGActivityLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime

/**
 * The history of an activity, as the info sheet and the media preview list it: a heading for
 * each day, then that day's entries; a loading entry shows as a placeholder row.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogAdapterTest {
    @Test
    fun entriesAreGroupedUnderADayHeading() {
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        fun entry(group: String, date: String) =
            ActivityLogEntry(group, ZonedDateTime.parse(date), listOf(OGActivityLog.repetitions(10)))
        val adapter = ActivityLogAdapter()

        adapter.elements = listOf(
            ActivityLogEntry("", ZonedDateTime.parse("2026-03-03T09:00:00Z"), emptyList(), isLoading = true),
            entry("g3", "2026-03-03T08:00:00Z"),
            entry("g2", "2026-03-03T07:00:00Z"),
            entry("g1", "2026-03-01T07:00:00Z")
        )

        // 1 placeholder, 2 day heading, 3 entry
        assertEquals(listOf(1, 2, 3, 3, 2, 3), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }
}
