package life.ongo.android.app.models.local.session

/**
 * An element as the background player queues it: where its media is, whether that is a local
 * download, what to say before it, and for a countdown its length in seconds.
 */
data class OGSessionPlaylistItem(
    val elementId: String,
    val type: String?,
    val description: String?,
    val uri: String?,
    val isDownloaded: Boolean?,
    val speech: String?,
    val thumbnailUrl: String? = null,
    val countdownSeconds: Long? = null
)
