package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * The order of a session's elements as a linked graph: head is the first node's id, and each
 * node names the next one.
 */
data class OGSessionGraph(
    val head: String? = null,
    val nodes: Map<String, OGSessionGraphNode>? = null
) : Serializable
