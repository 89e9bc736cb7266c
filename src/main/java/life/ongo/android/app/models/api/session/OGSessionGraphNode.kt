package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * A node of a session graph. nodeId is an element id, or a set id when type is "set"; next is
 * the id of the following node, null or empty at the end.
 */
data class OGSessionGraphNode(
    val type: String? = null,
    val nodeId: String? = null,
    val next: String? = null
) : Serializable
