package life.ongo.android.app.models.api.session

import life.ongo.android.app.models.local.run_tracker.RunTrackerGoal
import java.io.Serializable

/**
 * What an element plays: its length in seconds and, for media, the kind of media. The info
 * sheet's media kind, the variable a user-input element writes and its choices, a link's url, a
 * quote, and a run-tracking element's goal come with the elements that have them.
 */
data class OGElementContent(
    val duration: Double? = null,
    val mediaType: String? = null,
    val infoMediaType: String? = null,
    val variable: String? = null,
    val options: List<String>? = null,
    val items: List<String>? = null,
    val variables: List<String>? = null,
    val url: String? = null,
    val quote: String? = null,
    val author: String? = null,
    val goal: RunTrackerGoal? = null
) : Serializable
