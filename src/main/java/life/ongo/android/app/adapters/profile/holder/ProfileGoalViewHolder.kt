package life.ongo.android.app.adapters.profile.holder

import android.content.res.Resources
import ui.binding.ProfileGoalBinding

/**
 * The user's goal; compact rows (another user's profile) cannot edit it.
 */
class ProfileGoalViewHolder(val binding: ProfileGoalBinding, val compact: Boolean) : ProfileBaseViewHolder(binding.root) {
    val resources: Resources get() = itemView.resources

    /** Shown for a goal that is blank or not one of the goal labels. */
    val otherReasonStr = "Other"
}
