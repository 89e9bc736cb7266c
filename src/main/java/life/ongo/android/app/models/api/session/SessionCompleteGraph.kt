package life.ongo.android.app.models.api.session

/**
 * The graph of a completed session as the summary stores it: the head id and the nodes in the
 * order the traversal kept them.
 */
class SessionCompleteGraph {
    var head: String? = null
    var nodes: List<OGSessionGraphNode>? = null
}
