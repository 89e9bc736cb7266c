package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.community.OGCommunityFeedResult

/**
 * Base view holder for community feed items.
 */
open class CommunityFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** Treats feed results with the same id as the same item, bound again from a reloaded page. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OGCommunityFeedResult>() {
            override fun areItemsTheSame(oldItem: OGCommunityFeedResult, newItem: OGCommunityFeedResult): Boolean = oldItem.id == newItem.id
            // Contents are the same only for the same result object, so a reloaded page shows what
            // the server holds now, an edit among it.
            override fun areContentsTheSame(oldItem: OGCommunityFeedResult, newItem: OGCommunityFeedResult): Boolean = oldItem === newItem
        }
    }
}
