package api.service

import life.ongo.android.app.models.api.session.OGActivityLog
import org.threeten.bp.ZonedDateTime

/**
 * One entry of an activity's history: the logs recorded together under one group id, dated by
 * the first of them. An entry with isLoading set stands for the history still being fetched.
 */
class ActivityLogEntry(
    val group: String,
    val date: ZonedDateTime,
    val items: List<OGActivityLog>,
    val isLoading: Boolean = false
) {
    val activityLogs: List<OGActivityLog>
        get() = items

    val isPlaceHolder: Boolean
        get() = isLoading
}
