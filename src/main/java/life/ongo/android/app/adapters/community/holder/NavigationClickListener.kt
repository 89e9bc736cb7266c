/*
 * Handles a click by type. With 0, owner must be a PostViewHolder and payload a CommunityEntity.
 * Any other type needs an OGElement owner and a PlanElementViewHolder payload, and a mismatch
 * throws ClassCastException. The first path maps the entity type to a route segment, navigates
 * from the holder's root view, then passes a tracking name and id to x.D. The second path stores
 * the element's resource file on the holder's view model before navigating from the clicked view.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.activity.s
import androidx.compose.material.x
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.community.CommunityEntity
import life.ongo.android.app.adapters.session_preview.holder.PlanElementViewHolder
import life.ongo.android.app.fragments.community.CommunitySearchFragmentDirections
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * A [View.OnClickListener] that, depending on [type], opens a community search result
 * or the preview of a session element's video or photo.
 */
class NavigationClickListener(
    private val owner: Any,
    private val payload: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> navigateToCommunityEntity(view)
            else -> navigateToSessionVideoPreview(view)
        }
    }

    private fun navigateToCommunityEntity(view: View) {
        val holder = owner as PostViewHolder
        val entity = payload as CommunityEntity

        val entityType = entity.communityEntityType
        // Entity types other than POST and QUESTION return here, so they get neither navigation
        // nor the x.D call.
        val navigationSegment = when (entityType) {
            CommunityEntityType.POST -> "newsfeed-story"
            CommunityEntityType.QUESTION -> "question"
            else -> return
        }

        val id = entity.communityEntityObj.objectId
        val action = CommunitySearchFragmentDirections.ActionCommunitySearchFragmentToCommunityEntityFragment(id, navigationSegment)
        val targetView = holder.binding.root

        Navigation.findNavController(targetView).navigate(action)

        var trackingType: String? = "question"
        // A post's tracking name differs from its route segment: it navigates with newsfeed-story
        // but is tracked as newsfeed_story.
        when (entity.communityEntityType) {
            CommunityEntityType.POST -> trackingType = "newsfeed_story"
            CommunityEntityType.QUESTION -> trackingType = "question"
            else -> trackingType = null
        }
        // Other entity types have already returned above, so trackingType is never null at this
        // point and s.m0 always gets the pair.
        val params = if (trackingType != null) s.m0(trackingType to id) else null
        x.D("community-search-select-result", params)
    }

    private fun navigateToSessionVideoPreview(view: View) {
        val user = owner as OGElement
        val holder = payload as PlanElementViewHolder

        val file = user.resourceFile
        val type = file?.type
        // Both og.video and og.photo pass. A null file or any other type leaves the click with no
        // effect.
        val isVideo = type == "og.video" || type == "og.photo"
        if (isVideo) {
            // If the holder's viewModel is null, this assignment is skipped but the navigation
            // below still runs.
            holder.viewModel?.videoPreviewUrl = file
            Navigation.findNavController(view).navigate(R.id.sessionPreviewVideoFragment, null, null, null)
        }
    }
}
