package holders

import ui.binding.WorkoutCardBinding

/**
 * The card above the plan rows of a session summary.
 */
class SessionSummaryPlanHeaderViewHolder(val binding: WorkoutCardBinding) : SessionSummaryViewHolder(binding.root)
