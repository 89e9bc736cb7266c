package life.ongo.android.app.adapters.session_summary

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGSessionGraphNode

/**
 * What a session summary shows: the completed session, its note, media and measurements, and the
 * plan that was played. flags says which of the fixed cards (header, notes, media, measurements,
 * plan header) are shown; the plan rows follow them.
 */
open class SessionSummaryPresenter(
    val session: OGSessionComplete? = null,
    val healthData: OGHealthData? = null,
    val healthDataList: List<OGHealthData>? = null,
    val measurementTypes: List<OGMeasurementType>? = null,
    val resourceFiles: List<OGResourceFile>? = null,
    val plan: Plan = Plan(emptyList()),
    val flags: List<Boolean> = listOf(true, true, true, true, true)
) {
    /** The row kinds of the summary list; value is the view type. */
    enum class Type(val value: Int) {
        EMPTY(0),
        HEADER(1),
        NOTES(2),
        MEDIA(3),
        MEASUREMENTS(4),
        SESSION_PLAN(5),
        SET(6),
        ELEMENT(7)
    }

    /** The plan rows in play order: a set header before the elements of each set. */
    class Plan(val graphPlan: List<PlanItem>)

    class PlanItem(val element: OGElement? = null, val set: PlanSet? = null)

    class PlanSet(val title: String?, val rounds: Int)

    companion object {
        /**
         * The plan of a completed session. With a graph, its nodes are followed from the head,
         * each next naming the following node's id; a set is listed once, with as many rounds as
         * nodes play it. Without a graph, the elements are listed by their ordering.
         */
        fun planOf(summary: OGSessionCompleteSummary?): Plan {
            val elements = summary?.elements ?: return Plan(emptyList())
            val nodes = summary.jsonGraph?.nodes
            if (nodes.isNullOrEmpty()) {
                return Plan(elements.sortedBy { it.ordering ?: 0 }.map { PlanItem(element = it) })
            }
            val elementsById = elements.associateBy { it.objectId }
            val nodesById = nodes.associateBy { it.nodeId }
            val ordered = mutableListOf<OGSessionGraphNode>()
            var node = nodesById[summary.jsonGraph?.head]
            // A node seen twice ends the walk, so a cycle can't loop forever.
            while (node != null && node !in ordered) {
                ordered.add(node)
                node = nodesById[node.next]
            }

            val setsById = summary.sets?.associateBy { it.objectId } ?: emptyMap()
            val rounds = nodes.filter { it.type == "set" }.groupingBy { it.nodeId }.eachCount()
            val items = mutableListOf<PlanItem>()
            for (graphNode in ordered) {
                if (graphNode.type == "set") {
                    val set = setsById[graphNode.nodeId] ?: continue
                    items.add(PlanItem(set = PlanSet(set.title, rounds[graphNode.nodeId] ?: 1)))
                    set.elements?.mapNotNull { elementsById[it] }?.forEach { items.add(PlanItem(element = it)) }
                } else {
                    elementsById[graphNode.nodeId]?.let { items.add(PlanItem(element = it)) }
                }
            }
            return Plan(items)
        }
    }
}
