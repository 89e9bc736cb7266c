/*
 * Defines which OGSyncType values each sync mode covers: Full lists seven types, Minimal only
 * User, and ActivityLogs only ActivityLog. Each mode's toString returns a fixed hyphenated key
 * instead of the constant's name.
 */
package life.ongo.android.app.models.api.sync

enum class OGSyncMode(val types: List<OGSyncType>) {
    Full(
        types = listOf(
            OGSyncType.User,
            OGSyncType.TrackEnrollment,
            OGSyncType.TrackVariableInstance,
            OGSyncType.TrackSessionComplete,
            OGSyncType.TrackComplete,
            OGSyncType.DataWorkoutRun,
            OGSyncType.ActivityLog
        )
    ) {
        override fun toString(): String = "sync-mode-full"
    },
    Minimal(
        types = listOf(
            OGSyncType.User
        )
    ) {
        override fun toString(): String = "sync-mode-minimal"
    },
    ActivityLogs(
        types = listOf(
            OGSyncType.ActivityLog
        )
    ) {
        override fun toString(): String = "sync-mode-activity-logs"
    }
}
