package life.ongo.android.app.adapters.session_preview.holder

import android.view.View
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import ui.binding.WorkoutCardBinding

/**
 * The header of the session's plan, with the session's download: a tap downloads the session,
 * and the row shows how far the download got.
 */
class PlanHeaderViewHolder(val binding: WorkoutCardBinding, val downloads: DownloadDataSource?) : BaseViewHolder(binding.root) {

    /** Shows the session's download row; null when the session is not downloaded. */
    fun bindDownload(download: DownloadResult?) {
        val state = download?.state
        binding.subtitleView.text = when {
            download == null -> "Download"
            state == SessionDownloadState.COMPLETE -> "Downloaded"
            state == SessionDownloadState.FAILED -> "Download failed"
            state == SessionDownloadState.EXPIRED -> "Download expired"
            else -> "Downloading"
        }
        val downloading = download != null && state == SessionDownloadState.UNKNOWN
        binding.progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        binding.progressBar.progress = download?.progress?.toInt() ?: 0
    }
}
