package life.ongo.android.app.models.api.health

/**
 * A kind of health measurement the community records.
 */
data class OGMeasurementType(
    val identifier: String? = null
)
