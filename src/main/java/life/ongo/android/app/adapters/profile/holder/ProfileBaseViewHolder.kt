package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

/**
 * Base of the profile timeline's holders; a plain one holds an empty row.
 */
open class ProfileBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** Rows are the same entry when type, reference, date and separator flag all match. */
        val diffCallback = object : DiffUtil.ItemCallback<OGProfileTimelineItem>() {
            override fun areItemsTheSame(oldItem: OGProfileTimelineItem, newItem: OGProfileTimelineItem): Boolean =
                oldItem.objType == newItem.objType && oldItem.objRef == newItem.objRef &&
                    oldItem.date == newItem.date && oldItem._isSeparator == newItem._isSeparator

            override fun areContentsTheSame(oldItem: OGProfileTimelineItem, newItem: OGProfileTimelineItem): Boolean =
                oldItem == newItem
        }
    }
}
