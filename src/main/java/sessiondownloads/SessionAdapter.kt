/*
 * Pages DownloadResult rows into a RecyclerView. PagedListAdapter diffs each submitted page with
 * DownloadDiffCallback; onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills
 * it and sets its click handler.
 */
package sessiondownloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.ui.listeners.ViewClickListener
import life.ongo.android.app.downloads.DownloadResult
import ui.binding.SessionDownloadBinding

/**
 * The downloaded sessions, a page at a time. A tap on a completed download goes to listener.
 */
class SessionAdapter : PagedListAdapter<DownloadResult, SessionViewHolder>(DownloadDiffCallback()) {

    var listener: SessionSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val binding: SessionDownloadBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_session_download, parent, false)
        // The holder takes listener's value at creation, so setting listener later reaches only
        // holders created afterwards.
        return SessionViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // getItem returns null for a page placeholder that is not loaded yet; such a row is left
        // unbound.
        val download = getItem(position) ?: return
        holder.bind(download)
        holder.itemView.setOnClickListener(ViewClickListener(download, holder, 1))
    }

    class DownloadDiffCallback : DiffUtil.ItemCallback<DownloadResult>() {
        /**
         * Rows with the same session id count as the same item, so a progress change updates that
         * row instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: DownloadResult, newItem: DownloadResult): Boolean =
            oldItem.sessionId == newItem.sessionId

        override fun areContentsTheSame(oldItem: DownloadResult, newItem: DownloadResult): Boolean =
            oldItem == newItem
    }
}
