package life.ongo.android.app.models.api.session

import java.io.Serializable

/**
 * What an element plays: its length in seconds and, for media, the kind of media.
 */
data class OGElementContent(
    val duration: Double? = null,
    val mediaType: String? = null
) : Serializable
