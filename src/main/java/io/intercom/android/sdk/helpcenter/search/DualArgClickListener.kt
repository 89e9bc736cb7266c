/*
 * Handles a click by casting the two constructor arguments as caseId requires. Only case 1 acts:
 * it passes the event name "profile-activity-selected" with the timeline type key and post id to
 * x.D. It then builds a profile-to-entity-detail direction and hands it to r0_2.j, together with
 * the NavController found from the clicked view.
 */
package io.intercom.android.sdk.helpcenter.search

import android.view.View

import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.navigation.Navigation

import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileCommunityPost

/**
 * caseId decides the required types. Case 1 needs OGProfileTimelineType with
 * OGProfileCommunityPost; every other value does nothing.
 */
class DualArgClickListener(
    private val target: Any,
    private val extra: Any,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            1 -> {
                // These casts are unchecked, so a target or extra of any other type throws
                // ClassCastException when the view is clicked.
                val type = target as OGProfileTimelineType
                val post: OGObject = extra as OGProfileCommunityPost
                x.D(
                    "profile-activity-selected",
                    mapOf("activity_type" to type.key, "id" to post.objectId)
                )
                // The detail screen gets the post's objectId and the fixed entity type
                // "newsfeed-story", the same string that RoutingClickListener case 3 compares
                // against.
                val directions =
                    ProfileFragmentDirections.ActionProfileFragmentToCommunityEntityDetailFragment(
                        post.objectId,
                        "newsfeed-story"
                    )
                r0_2.j(Navigation.findNavController(view), directions)
            }
        }
    }
}
