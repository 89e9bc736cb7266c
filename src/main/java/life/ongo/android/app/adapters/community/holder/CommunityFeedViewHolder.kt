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
        /** Treats feed results with the same id as the same item with unchanged contents. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OGCommunityFeedResult>() {
            override fun areItemsTheSame(oldItem: OGCommunityFeedResult, newItem: OGCommunityFeedResult): Boolean = oldItem.id == newItem.id
            // Contents compare ids only, so a result whose fields change while its id stays the
            // same is not rebound.
            override fun areContentsTheSame(oldItem: OGCommunityFeedResult, newItem: OGCommunityFeedResult): Boolean = oldItem.id == newItem.id
        }
    }
}
