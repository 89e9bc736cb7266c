package life.ongo.android.app.models.api.health

import com.squareup.moshi.Json

/**
 * A health measurement of the user; type is the identifier of its OGMeasurementType. A record
 * made for a session carries the session complete's id; a note keeps its text in content.
 */
data class OGHealthData(
    val type: String? = null,
    @Json(name = "_id") val objectId: String? = null,
    val value: Double? = null,
    val units: String? = null,
    val sessionComplete: String? = null,
    val content: OGHealthDataContent? = null
)
