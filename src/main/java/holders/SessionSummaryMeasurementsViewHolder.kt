package holders

import ui.binding.SessionSummaryMeasurementsBinding

/**
 * The measurements card of a session summary.
 */
class SessionSummaryMeasurementsViewHolder(val binding: SessionSummaryMeasurementsBinding) : SessionSummaryViewHolder(binding.root)
