/*
 * Pages HomeNotification rows into a list with two row kinds: a row with a section label becomes a
 * header, and any other row becomes a notification. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder according
 * to its class. Both the statusView setter and a data observer registered at construction call
 * showStatus, so the status view follows every change in the item count.
 */
package notifications

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.home.holder.HomeBaseViewHolder
import life.ongo.android.app.adapters.home.holder.HomeNotificationSectionViewHolder
import life.ongo.android.app.adapters.home.holder.HomeNotificationViewHolder
import life.ongo.android.app.adapters.home.holder.NotificationClickListener
import life.ongo.android.app.repositories.OGHomeRepository
import notification.HomeNotification
import ui.binding.AbstractHomeNotificationBinding

/**
 * The notifications inbox: section labels and notifications, a page at a time. A tap on a
 * notification marks it read through the repository and opens its link. The screen's status line
 * shows only while there are no rows.
 */
class HomeNotificationsAdapter(private val homeRepository: OGHomeRepository) :
    PagedListAdapter<HomeNotification, HomeBaseViewHolder>(NotificationDiffCallback()) {

    /**
     * Setting the view applies the current empty state at once, so a view attached after rows have
     * arrived is hidden right away.
     */
    var statusView: View? = null
        set(value) {
            field = value
            showStatus()
        }

    init {
        // Pages arrive after the list is handed over, so emptiness is followed row by row.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // onChanged covers a whole-list swap, and the insert and remove callbacks cover paged
            // loads and diffs. Range changes and moves keep the count, so they are not observed.
            override fun onChanged() = showStatus()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showStatus()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showStatus()
        })
    }

    private fun showStatus() {
        // itemCount is the paged list's size, which includes rows whose page is not loaded yet.
        statusView?.isVisible = itemCount == 0
    }

    /** Shows the page, replacing the one shown. */
    fun submitPage(page: PagedList<HomeNotification>?) {
        submitList(page)
    }

    /** The same as submitPage. */
    fun updateNotificationsList(notifications: PagedList<HomeNotification>?) {
        submitList(notifications)
    }

    /**
     * A row with a non-null section is a header even if it also holds a notification. A row not
     * loaded yet falls to the notification type.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.section != null) TYPE_SECTION else TYPE_NOTIFICATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SECTION) {
            HomeNotificationSectionViewHolder(inflater.inflate(R.layout.view_home_notification_section, parent, false))
        } else {
            val binding: AbstractHomeNotificationBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_home_notification, parent, false)
            HomeNotificationViewHolder(binding, homeRepository)
        }
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder, position: Int) {
        // Rows not loaded yet bind nothing here. They bind again once their page arrives.
        val row = getItem(position) ?: return
        when (holder) {
            is HomeNotificationSectionViewHolder -> holder.textView.text = row.section
            is HomeNotificationViewHolder -> {
                val notification = row.notification ?: return
                // The title and body each show only when present, one per line. For example, a
                // title "Hi" with no body gives "Hi".
                holder.binding.textLabel.text = listOfNotNull(notification.title, notification.body).joinToString("\n")
                // The timestamp is relative to now. A null creation date sets the text to null.
                holder.binding.timestampLabel.text = notification.createdAt?.let {
                    DateUtils.getRelativeTimeSpanString(it.toInstant().toEpochMilli())
                }
                // The icon marks the notifications not read yet.
                holder.binding.icon.visibility = if (notification.read) View.INVISIBLE else View.VISIBLE
                // The listener is replaced on every bind, so a recycled holder always acts on the
                // row it currently shows.
                holder.itemView.setOnClickListener(NotificationClickListener(holder, notification))
            }
        }
    }

    class NotificationDiffCallback : DiffUtil.ItemCallback<HomeNotification>() {
        /**
         * Two headers with the same label count as the same item, and so do two notifications with
         * the same objectId.
         */
        override fun areItemsTheSame(oldItem: HomeNotification, newItem: HomeNotification): Boolean =
            oldItem.section == newItem.section && oldItem.notification?.objectId == newItem.notification?.objectId

        /**
         * This uses the data class equality, which compares section and notification using their
         * own equals.
         */
        override fun areContentsTheSame(oldItem: HomeNotification, newItem: HomeNotification): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * These ids only need to differ from each other within this adapter.
         */
        const val TYPE_SECTION = 1
        const val TYPE_NOTIFICATION = 2
    }
}
