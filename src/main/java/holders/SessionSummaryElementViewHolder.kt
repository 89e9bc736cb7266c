package holders

import ui.binding.ImageCardBinding

/**
 * An element row of a session summary's plan.
 */
class SessionSummaryElementViewHolder(val binding: ImageCardBinding) : SessionSummaryViewHolder(binding.root)
