package life.ongo.android.app.managers

/**
 * The phase of a run.
 */
enum class RunTrackerState {
    Idle,
    Running,
    Paused,
    Complete
}
