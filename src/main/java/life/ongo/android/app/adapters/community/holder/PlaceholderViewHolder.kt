/*
 * A feed view holder that only wraps an ActionRowBinding.
 */
package life.ongo.android.app.adapters.community.holder

import app.views.ActionRowBinding

class PlaceholderViewHolder(val binding: ActionRowBinding) : CommunityFeedViewHolder(binding.root) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
