package graph

import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionGraph
import life.ongo.android.app.models.local.session.SessionElementMetaData

/**
 * Walks a session's graph from its head, following each node's next, and lists the elements to
 * play in that order. A "set" node plays the set's elements; a set reached through several nodes
 * is played once per node, and those are its rounds. Only ids in elementIds are kept.
 */
class SessionGraphTraverser(
    session: OGSession?,
    elementIds: Set<String> = emptySet()
) {
    val graph: OGSessionGraph? = session?.graph

    /** Element ids in play order; an id repeats when its set has several rounds. */
    val graphTraversal: List<String>

    /** One entry per graph traversal entry: the set and round the element is played in. */
    val graphMetaData: List<SessionElementMetaData>

    init {
        val nodes = graph?.nodes ?: emptyMap()
        // The node ids in order; a node seen twice ends the walk, so a cycle can't loop forever.
        val path = mutableListOf<String>()
        var nodeId = graph?.head
        while (!nodeId.isNullOrEmpty() && nodeId !in path && nodes.containsKey(nodeId)) {
            path.add(nodeId)
            nodeId = nodes[nodeId]?.next
        }

        val setsById = session?.sets?.associateBy { it.objectId } ?: emptyMap()
        val pathNodes = path.mapNotNull { nodes[it] }
        // How many nodes play each set
        val roundsBySet = pathNodes.filter { it.type == "set" }.groupingBy { it.nodeId }.eachCount()
        val roundsPlayed = mutableMapOf<String?, Int>()

        val traversal = mutableListOf<String>()
        val metaData = mutableListOf<SessionElementMetaData>()
        for (node in pathNodes) {
            if (node.type == "set") {
                val set = setsById[node.nodeId] ?: continue
                val round = (roundsPlayed[node.nodeId] ?: 0) + 1
                roundsPlayed[node.nodeId] = round
                set.elements?.filter { it in elementIds }?.forEach { elementId ->
                    traversal.add(elementId)
                    metaData.add(SessionElementMetaData(set.title, round, roundsBySet[node.nodeId]))
                }
            } else {
                val elementId = node.nodeId ?: continue
                if (elementId in elementIds) {
                    traversal.add(elementId)
                    metaData.add(SessionElementMetaData())
                }
            }
        }
        graphTraversal = traversal
        graphMetaData = metaData
    }
}
