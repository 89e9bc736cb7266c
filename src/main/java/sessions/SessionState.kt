package sessions

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionSet

/**
 * A session's plan as the preview lists it: the elements in the order the session plays them,
 * each set announced by an entry of its own before its elements.
 */
class SessionState(session: OGSession?) {

    /** One row of the plan: a set's header or an element. */
    class PlanEntry(val element: OGElement? = null, val set: OGSessionSet? = null)

    val graphPlan: List<PlanEntry> = buildPlan(session)

    private fun buildPlan(session: OGSession?): List<PlanEntry> {
        if (session == null) return emptyList()
        val elements = session.elements.orEmpty().associateBy { it.objectId }
        val graph = session.graph
        val nodes = graph?.nodes
        // Without a graph the elements play in their ordering.
        if (graph?.head == null || nodes == null) {
            return session.elements.orEmpty().sortedBy { it.ordering ?: 0 }.map { PlanEntry(element = it) }
        }
        val plan = mutableListOf<PlanEntry>()
        val visited = mutableSetOf<String>()
        var nodeId: String? = graph.head
        // The walk ends at the first missing node or at a node already seen.
        while (!nodeId.isNullOrEmpty() && visited.add(nodeId)) {
            val node = nodes[nodeId] ?: break
            if (node.type == "set") {
                val set = session.sets?.firstOrNull { it.objectId == node.nodeId }
                if (set != null) {
                    plan.add(PlanEntry(set = set))
                    set.elements?.forEach { id -> elements[id]?.let { plan.add(PlanEntry(element = it)) } }
                }
            } else {
                elements[node.nodeId]?.let { plan.add(PlanEntry(element = it)) }
            }
            nodeId = node.next
        }
        return plan
    }
}
