package life.ongo.android.app.managers

/**
 * Whether a run is tracked outdoors by GPS or entered from a treadmill.
 */
enum class RunTrackerRunType {
    None,
    Running,
    Treadmill
}
