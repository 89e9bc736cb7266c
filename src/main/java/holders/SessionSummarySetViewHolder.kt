package holders

import ui.binding.SessionPreviewSetHeaderBindingBase

/**
 * A set row of a session summary's plan.
 */
class SessionSummarySetViewHolder(val binding: SessionPreviewSetHeaderBindingBase) : SessionSummaryViewHolder(binding.root)
