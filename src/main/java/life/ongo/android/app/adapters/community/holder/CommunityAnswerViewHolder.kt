/*
 * Binds an answer entity into the shared video player layout. After the media base class binds the
 * item, it fills the name, date, upvote count, possibly edited text and accepted flag, then wires
 * the avatar, upvote and play-button handlers back to this holder. An item that is not an
 * OGCommunityAnswer leaves most fields null or false rather than failing.
 */
package life.ongo.android.app.adapters.community.holder

import app.ui.actions.DebouncedClickListener
import community.adapters.CommunityResponseListener
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.t1_2
import androidx.compose.ui.graphics.colorspace.f
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.community.CommunityEntity
import ui.binding.VideoPlayerBinding2
import life.ongo.android.app.models.api.community.OGCommunityAnswer

class CommunityAnswerViewHolder(
    val binding: VideoPlayerBinding2,
    val indent: Int?,
    val options: CommunityResponseListener?
) : CommunityMediaViewHolder(binding.root) {

    override val rootView: View get() = binding.root
    override val thumbnailView: ImageView get() = binding.communityResponseImageView
    override val mediaContainer: FrameLayout get() = binding.communityResponseMediaContainer
    override val playerView: StyledPlayerView get() = binding.communityResponseVideoView


    override fun bind(item: CommunityEntity, compactView: Boolean) {
        super.bind(item, compactView)

        val answer = item as? OGCommunityAnswer
        val name = answer?.owner?.fullName
        val answerText = answer?.text
        val date = answer?.createdAt?.let { r_2.W(it) }
        val upvotes = e_2.c0(answer?.upvotes)
        val acceptedAnswer = answer?.isAcceptedAnswer
        val likedByUser = answer?.upvotedByUser ?: false
        // Only an explicit true counts as pending, so a null answer or null flag becomes false.
        val isLoading = answer?.isPendingUpload == true

        binding.communityResponseAvatar.clipToOutline = true
        binding.videoSubtitle = name
        binding.videoUrl = date
        // The old checked listener is cleared before isChecked is set, so a recycled row's
        // previous handler does not fire as if the user had toggled it; the new listener is
        // attached near the end of bind.
        binding.favoriteCheckBox.setOnCheckedChangeListener(null)
        binding.favoriteCheckBox.isChecked = likedByUser
        binding.videoTitle = upvotes
        binding.favoriteFlag = isLoading
        setHighlightBackground(rootView, isLoading)

        // A null answer or a null edit state falls through to the plain text branch.
        when (answer?.wasEdited()) {
            true -> t1_2.o(binding.communityResponseContentText, answerText)
            else -> binding.communityResponseContentText.text = answerText
        }

        binding.fullscreenFlag = acceptedAnswer
        f.Z0(binding.communityResponseAvatar, answer?.owner?.avatarUrlWithFallback)

        // A tap does nothing when the owner or its objectId is null.
        binding.communityResponseAvatar.setOnClickListener(DebouncedClickListener {
            answer?.owner?.objectId?.let { ownerId -> listener?.onOwnerClicked(ownerId) }
        })
        binding.favoriteCheckBox.setOnCheckedChangeListener(AnswerUpvoteListener(answer, this))
        binding.playPauseButton.setOnClickListener(
            MultiActionClickListener(
                answer,
                this,
                0
            )
        )
    }
}
