package app.view

import ui.binding.ShimmerBinding

/**
 * A shimmering row that stands in while an activity history is still loading.
 */
class PlaceholderViewHolder(val binding: ShimmerBinding) : ItemViewHolder(binding.root)
