package life.ongo.android.app.models.api.session

/**
 * What a completed session contained: its elements and sets, the graph it was played in and the
 * activities logged during it.
 */
class OGSessionCompleteSummary {
    var elements: List<OGElement>? = null
    var sets: List<OGSessionSet>? = null
    var jsonGraph: SessionCompleteGraph? = null
    var activityLogs: List<OGActivityLog>? = null
}
