package holders

import ui.binding.SessionSummaryNotesBinding

/**
 * The notes card of a session summary.
 */
class SessionSummaryNotesViewHolder(val binding: SessionSummaryNotesBinding) : SessionSummaryViewHolder(binding.root)
