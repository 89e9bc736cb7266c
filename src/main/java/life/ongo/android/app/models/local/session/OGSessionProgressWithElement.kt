package life.ongo.android.app.models.local.session

/**
 * A session progress with the elements stored under it.
 */
data class OGSessionProgressWithElement(
    val sessionProgress: OGSessionProgress,
    val elements: List<OGCompactSessionElement>
)
