package life.ongo.android.app.models.api.health

/**
 * A health measurement of the user; type is the identifier of its OGMeasurementType.
 */
data class OGHealthData(
    val type: String? = null
)
