package life.ongo.android.app.repositories

import api.service.ActivityLogEntry

// sorts entries by date, most recent first
class LocalActivityHistoryComparator : Comparator<ActivityLogEntry> {

    /**
     * Compare local activity logs items by date.
     */
    override fun compare(
        O1: ActivityLogEntry,
        O2: ActivityLogEntry
    ): Int {
        // Arguments are swapped so later dates sort first. Null dates end up last.
        return compareValues(O2.date, O1.date)
    }
}
