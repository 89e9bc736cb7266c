package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * A condition on a track variable: type is "variable: <kind>", and the user's value of
 * variableName is compared with stringValue by relationship ("==", "!=", ">", ...).
 */
data class OGCondition(
    val type: String? = null,
    val variableName: String? = null,
    val relationship: String? = null,
    val stringValue: String? = null
) : Serializable
