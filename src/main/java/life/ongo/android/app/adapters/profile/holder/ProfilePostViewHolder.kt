package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.compose.ui.graphics.colorspace.f
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import databinding.ProfilePostBinding
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.api.profile.OGProfileTimelineType

/**
 * A community post, question or answer of the timeline.
 */
class ProfilePostViewHolder(val binding: ProfilePostBinding) : ProfileBaseViewHolder(binding.root) {

    /** Colour of the user names in the headline. */
    val nameColor: Int = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)

    /** Colour of the question title. */
    val titleColor: Int = ContextCompat.getColor(binding.root.context, R.color.black)

    /** Shows the entry's photo, or the thumbnail of its video; without one the image is hidden. */
    fun bindImage(resourceFile: OGResourceFile?) {
        val url = when (resourceFile?.type) {
            "og.photo" -> resourceFile.imageUrl
            "og.video" -> resourceFile.thumbnailUrl
            else -> null
        }
        binding.profilePostImageView.visibility = if (url != null) View.VISIBLE else View.GONE
        if (url != null) f.a1(binding.profilePostImageView, url)
    }

    /** A tap opens the question. */
    fun bindClickListener(question: OGCommunityQuestion, type: OGProfileTimelineType) {
        binding.root.setOnClickListener { view ->
            x.D("profile-activity-selected", mapOf("activity_type" to type.key, "id" to question.objectId))
            r0_2.j(
                Navigation.findNavController(view),
                ProfileFragmentDirections.ActionProfileFragmentToCommunityEntityDetailFragment(question.objectId, "question")
            )
        }
    }

    companion object {
        /** The name of the profile's user as the headline starts with it. */
        @JvmStatic
        fun getAskerName(user: OGUser?): String = user?.fullName ?: ""

        /** The name of another entry's author. */
        @JvmStatic
        fun getOwnerName(owner: OGUser?): String = owner?.fullName ?: ""
    }
}
