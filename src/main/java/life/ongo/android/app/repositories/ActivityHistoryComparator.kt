package life.ongo.android.app.repositories

import api.service.ActivityLogEntry

// sorts entries by date, most recent first
class ActivityHistoryComparator : Comparator<ActivityLogEntry> {
    override fun compare(o1: ActivityLogEntry, o2: ActivityLogEntry): Int {
        // Arguments are swapped for newest first. compareValues ranks null below any date, so
        // entries without a date sort last.
        return compareValues(o2.date, o1.date)
    }
}
