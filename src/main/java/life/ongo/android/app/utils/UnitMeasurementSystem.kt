package life.ongo.android.app.utils

/**
 * The units distances and weights are shown in.
 */
enum class UnitMeasurementSystem {
    Metric,
    Imperial
}
