package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * A position as [latitude, longitude].
 */
data class OGCoordinate(
    val coordinates: List<Double>? = null
) : Serializable
