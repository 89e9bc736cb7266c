/*
 * Binds a comment entity into the shared video player layout and routes taps on it back out. bind
 * reads the comment from the item's communityEntityObj, fills the name, date, like count and
 * possibly edited text, linkifies that text, and wires the avatar, name, like, play and close
 * handlers. onCommentClicked turns a tap into a dispatchEntityClick call with the comment's id,
 * owner, adapter position, indent and options, adding the post and text only for the current
 * user's own comment.
 */
package life.ongo.android.app.adapters.community.holder

import app.ui.actions.DebouncedClickListener
import community.adapters.CommunityResponseListener
import android.os.Bundle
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
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.local.community.CommunityEntityType

class CommunityCommentViewHolder(
    val binding: VideoPlayerBinding2,
    private val indent: Int?,
    private val options: CommunityResponseListener?
) : CommunityMediaViewHolder(binding.root) {

    override val rootView: View get() = binding.root
    override val thumbnailView: ImageView get() = binding.communityResponseImageView
    override val mediaContainer: FrameLayout get() = binding.communityResponseMediaContainer
    override val playerView: StyledPlayerView get() = binding.communityResponseVideoView


    override fun bind(item: CommunityEntity, compactView: Boolean) {
        super.bind(item, compactView)

        // Unlike the answer holder, the comment comes from communityEntityObj rather than the item
        // itself; anything that is not an OGCommunityComment leaves most fields null or false.
        val communityEntity = item.communityEntityObj
        val comment = communityEntity as? OGCommunityComment
        val name = comment?.owner?.fullName
        val commentText = comment?.comment?.text
        val date = comment?.createdAt?.let { r_2.W(it) }
        val likes = e_2.c0(comment?.comment?.likeCount)
        val likedByUser = comment?.comment?.liked ?: false
        val isLoading = comment?.isPendingUpload == true

        binding.communityResponseAvatar.clipToOutline = true
        binding.videoSubtitle = name
        binding.videoUrl = date
        // Clearing the listener first stops setting isChecked on a recycled row from firing the
        // old handler; the new one is attached near the end of bind.
        binding.favoriteCheckBox.setOnCheckedChangeListener(null)
        binding.favoriteCheckBox.isChecked = likedByUser
        binding.videoTitle = likes
        binding.favoriteFlag = isLoading
        // loadingFlag is true exactly when no options listener was supplied.
        binding.loadingFlag = options == null
        setHighlightBackground(rootView, isLoading)

        when (comment?.wasEdited()) {
            true -> t1_2.o(binding.communityResponseContentText, commentText)
            else -> binding.communityResponseContentText.text = commentText
        }
        // Runs after the text branch, so it applies to whichever text was set.
        linkifyText(binding.communityResponseContentText)

        f.Z0(binding.communityResponseAvatar, comment?.owner?.avatarUrlWithFallback)

        binding.communityResponseAvatar.setOnClickListener(DebouncedClickListener {
            comment?.owner?.objectId?.let { ownerId -> listener?.onOwnerClicked(ownerId) }
        })
        // The name and the avatar share the same owner-click behaviour.
        binding.communityResponseName.setOnClickListener(DebouncedClickListener {
            comment?.owner?.objectId?.let { ownerId -> listener?.onOwnerClicked(ownerId) }
        })
        binding.favoriteCheckBox.setOnCheckedChangeListener(CommentLikeListener(comment, this))
        binding.playPauseButton.setOnClickListener(
            CommentOrProgramClickListener(
                this,
                comment,
                0
            )
        )
        binding.closeButton.setOnClickListener(
            CommentOrProgramTapListener(
                this,
                comment,
                0
            )
        )
    }

    fun onCommentClicked(comment: OGCommunityComment?) {
        // A comment whose inner comment or objectId is null returns without dispatching anything.
        val commentId = comment?.comment?.objectId ?: return
        // Only the current user's own comment carries its post and text along
        val isOwnComment = comment.owner?.objectId == OGUser.currentUserId
        // Example: when the owner id equals OGUser.currentUserId, the bundle holds postId from
        // comment.story and textDescription from the comment text; otherwise the data passed is
        // null. A missing owner id also matches when currentUserId is null, since null equals
        // null.
        val commentDetails = when (isOwnComment) {
            true -> Bundle().apply {
                putString("postId", comment.story)
                putString("textDescription", comment.comment?.text)
            }

            else -> null
        }
        dispatchEntityClick(
            commentId, CommunityEntityType.COMMENT, comment.owner,
            commentDetails, comment, adapterPosition, indent, options
        )
    }
}
