package life.ongo.android.app.models.api.health

import com.squareup.moshi.Json

/**
 * A kind of health measurement the community records: its identifier, its name and the units
 * its values are in.
 */
data class OGMeasurementType(
    val identifier: String? = null,
    @Json(name = "_id") val objectId: String? = null,
    val name: String? = null,
    val units: String? = null
)
