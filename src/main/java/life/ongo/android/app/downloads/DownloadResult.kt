package life.ongo.android.app.downloads

import org.threeten.bp.ZonedDateTime

/**
 * One row of the SessionDownload table: a session kept for offline use and how far its download
 * got.
 */
data class DownloadResult(
    val sessionId: String?,
    val isSingle: Boolean,
    val coverUrl: String?,
    val title: String?,
    val state: SessionDownloadState,
    val progress: Double,
    val sessionFileSize: Long?,
    val downloadDate: ZonedDateTime?,
)
