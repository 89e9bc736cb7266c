package sessiondownloads

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import ui.binding.SessionDownloadBinding

/**
 * One downloaded session: its title, how far the download got, and its cover. download is the
 * row last bound; a tap goes to listener through a ViewClickListener.
 */
class SessionViewHolder(val binding: SessionDownloadBinding, val listener: SessionSelectListener?) :
    RecyclerView.ViewHolder(binding.root) {

    var download: DownloadResult? = null
        private set

    fun bind(download: DownloadResult) {
        this.download = download
        binding.setPrimaryText(download.title)
        binding.setSecondaryText(
            when (download.state) {
                SessionDownloadState.COMPLETE -> "Downloaded"
                SessionDownloadState.FAILED -> "Download failed"
                SessionDownloadState.EXPIRED -> "Download expired"
                SessionDownloadState.UNKNOWN -> "Downloading ${download.progress.toInt()}%"
            }
        )
        binding.progressBar.visibility =
            if (download.state == SessionDownloadState.UNKNOWN) View.VISIBLE else View.GONE
        binding.executePendingBindings()
        Glide.with(binding.thumbnail).load(download.coverUrl).centerCrop().into(binding.thumbnail)
    }
}
