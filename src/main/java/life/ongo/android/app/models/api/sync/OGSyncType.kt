package life.ongo.android.app.models.api.sync

/**
 * The kinds of object the sync service exchanges. value is the key sent as a sync record's
 * objType and as the type of a sync fetch; Object fetches every changed object, Delete the remote
 * deletions.
 */
enum class OGSyncType(val value: String) {
    User("user"),
    TrackEnrollment("track-enrollment"),
    TrackVariableInstance("track-variable-instance"),
    TrackSessionComplete("track-session-complete"),
    TrackComplete("track-complete"),
    DataWorkoutRun("data-workout-run"),
    ActivityLog("activity-log"),
    HealthMindfulnessDuration("health-mindfulness-duration"),
    Object("object"),
    Delete("delete")
}
