package life.ongo.android.app.utils

/**
 * The units weights, distances and measurements are shown in.
 */
enum class UnitMeasurementSystem {
    Metric,
    Imperial
}
