package holders

import ui.binding.SessionSummaryBinding

/**
 * The header card of a session summary: image, date, title, duration and volume.
 */
class SessionSummaryHeaderViewHolder(val binding: SessionSummaryBinding) : SessionSummaryViewHolder(binding.root)
