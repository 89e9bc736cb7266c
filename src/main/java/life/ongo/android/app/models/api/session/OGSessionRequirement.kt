package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * Something a session needs (equipment, space), shown in its preview.
 */
data class OGSessionRequirement(
    val description: String? = null
) : Serializable
