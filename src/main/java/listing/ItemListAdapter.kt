package listing

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.downloads.DownloadResult

/**
 * A paged list of items with what a catalog screen adds to it: a loading row after the items
 * while more pages may come, the downloads the items are shown against, and a first row (the
 * screen's header) that is drawn again when the list's filters change.
 */
abstract class ItemListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback) {

    private var showLoading = false
    private var hardcoverInjected = false

    private var downloadList: List<DownloadResult> = emptyList()

    /** The sessions kept for offline use. */
    val downloads: List<DownloadResult>
        get() = downloadList

    /** The item at the position, or null for the loading row and for items not loaded yet. */
    fun getItemAt(position: Int): T? =
        if (position < super.getItemCount()) getItem(position) else null

    override fun getItemCount(): Int = super.getItemCount() + if (showLoading) 1 else 0

    /** Adds or removes the loading row after the items. */
    fun setShowLoading(show: Boolean) {
        if (show == showLoading) return
        showLoading = show
        val position = super.getItemCount()
        if (show) notifyItemInserted(position) else notifyItemRemoved(position)
    }

    /** Whether the list is filtered; the header row is drawn again when this changes. */
    fun setHardcoverInjected(injected: Boolean) {
        if (injected == hardcoverInjected) return
        hardcoverInjected = injected
        if (super.getItemCount() > 0) notifyItemChanged(0)
    }

    fun setDownloads(downloads: List<DownloadResult>?) {
        downloadList = downloads ?: emptyList()
        notifyDataSetChanged()
    }

    /** Shows the list; callback runs once it is shown. */
    fun submitList(itemList: PagedList<T>?, callback: () -> Unit) {
        submitList(itemList, Runnable { callback() })
    }
}
