package life.ongo.android.app.adapters.community.holder

import ui.binding.CommunitySearchResultBinding

/**
 * A view holder showing one community search result through [binding].
 */
class PostViewHolder(val binding: CommunitySearchResultBinding) : CommunityFeedViewHolder(binding.root)
