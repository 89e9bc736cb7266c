package io.intercom.android.sdk.helpcenter.articles

import android.view.View
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.navigation.Navigation
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.models.api.profile.OGProfileTimelineType

/**
 * Kind decides how target is cast, so a mismatched target throws ClassCastException on click.
 * Kind 2 takes the id of a completed session, which may be null.
 */
class b_2(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Brings the card's selected carousel item into view; -1 means none is selected.
                val holder = target as HomeCardViewHolder
                if (holder.selectedPosition >= 0) {
                    holder.binding.homeCardCarousel.smoothScrollToPosition(holder.selectedPosition)
                }
            }
            2 -> {
                // A completed session of the profile timeline opens its summary.
                val sessionCompleteId = target as String? ?: return
                x.D(
                    "profile-activity-selected",
                    mapOf("activity_type" to OGProfileTimelineType.TRACK_SESSION_COMPLETE.key, "id" to sessionCompleteId)
                )
                r0_2.j(
                    Navigation.findNavController(view),
                    ProfileFragmentDirections.ActionProfileFragmentToSessionSummaryFragment(sessionCompleteId)
                )
            }
            4 -> {
                (target as CommunityInfoTipDialogFragment).dismiss()
            }
        }
    }
}
