/*
 * Binds one community post into a list row: owner details, text, like and comment counts, the like
 * toggle, click handlers and an inline preview of comments. The overridden properties expose the
 * media views to CommunityMediaViewHolder, and super.bind runs before the post-specific fields are
 * set. The expanded flag chooses between two forms. A feed row opens the post on tap and shows
 * comment previews, while the expanded form does neither. Listeners are replaced on every bind, so
 * a recycled row never acts on the previous post.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.t1_2
import androidx.compose.ui.graphics.colorspace.f
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.views.AbstractCommunityPostBinding
import app.community.CommunityEntity
import community.adapters.CommunityCommentAdapter
import community.adapters.CommunityResponseListener
import app.ui.actions.DebouncedClickListener
import app.nav.actions.ClickActionListener
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.StyledPlayerView
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityPost

class CommunityPostViewHolder(val binding: AbstractCommunityPostBinding) : CommunityMediaViewHolder(binding.root) {

    override val rootView: View get() { return binding.root }
    override val thumbnailView: ImageView get() = binding.communityPostImageView
    override val mediaContainer: FrameLayout get() = binding.communityPostMediaContainer
    override val playerView: StyledPlayerView get() = binding.communityPostVideoView

    /**
     * Passed to the comment adapter built in bind, so it has to be set before bind for replies in
     * the previews to reach it.
     */
    var replyListener: CommunityResponseListener? = null

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    override fun bind(item: CommunityEntity, expanded: Boolean) {
        super.bind(item, expanded)
        // The entity object must be an OGCommunityPost, and any other type throws here. A null
        // isPendingUpload counts as not pending.
        val post = item.communityEntityObj as OGCommunityPost
        val isPendingUpload = post.isPendingUpload == true

        binding.communityPostUserAvatar.clipToOutline = true
        binding.communityPostCommentAvatar.clipToOutline = true

        binding.isLiked = isPendingUpload
        setHighlightBackground(binding.root, isPendingUpload)

        val user = post.owner
        binding.postTitle = user?.fullName
        binding.timeLabel = r_2.W(post.createdAt)

        binding.communityQuestionTitleTextView.visibility = View.GONE
        binding.communityTypeQuestionLabel.visibility = View.GONE
        binding.communityTypePostLabel.visibility = View.VISIBLE
        binding.communityPostContentTextView.visibility = View.VISIBLE
        // An edited post goes through t1_2.o. Otherwise non-blank text is bound as subtitle, and
        // blank text hides the content view.
        if (post.wasEdited()) {
            t1_2.o(binding.communityPostContentTextView, post.text)
        } else if (post.text.isBlank().not()) {
            binding.subtitle = post.text
        } else {
            binding.communityPostContentTextView.visibility = View.GONE
        }
        linkifyText(binding.communityPostContentTextView)
        binding.tagText = e_2.c0(post.likeCount)
        binding.userName = e_2.c0(post.commentCount)
        // Clearing the listener first keeps the isChecked assignment below from firing a listener
        // left from an earlier bind. The new listener is attached only afterwards.
        binding.likeCheckBox.setOnCheckedChangeListener(null)
        binding.likeCheckBox.isChecked = post.liked

        if (expanded) {
            binding.commentContainer.visibility = View.GONE
            binding.commentContainer.isEnabled = isPendingUpload.not()
        }
        f.Z0(binding.communityPostUserAvatar, post.owner?.avatarUrlWithFallback)

        val context = binding.root.context

        // User name colour depends on the luminance of the primary colour
        val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // Relative luminance from the blue, green and red channels. White gives 255, a ratio of
        // 1.0, so colorPrimaryDark is used. Pure blue gives about 18.4, a ratio near 0.07, so
        // colorPrimary is kept.
        val luminance = (primaryColor shr 0 and 0xff) * 0.0722f +
                ((primaryColor shr 8 and 0xff) * 0.7152f + (primaryColor shr 16 and 0xff) * 0.2126f)
        val userNameColor = ContextCompat.getColor(
            context,
            if (luminance / 255f < 0.75f) R.color.colorPrimary else R.color.colorPrimaryDark
        )
        binding.communityPostUserName.setTextColor(userNameColor)

        f.Z0(binding.communityPostCommentAvatar, OGUser.currentUser?.avatarUrlWithFallback)

        // Only a collapsed row opens the post on tap.
        if (expanded.not()) {
            binding.rootLayout.setOnClickListener(PostClickListener(post, this))
        }
        binding.communityPostUserAvatar.setOnClickListener(DebouncedClickListener { _ ->
            post.owner?.objectId?.let {
                listener?.onOwnerClicked(it)
            }
        })
        binding.communityPostUserName.setOnClickListener(DebouncedClickListener { _ ->
            post.owner?.objectId?.let {
                listener?.onOwnerClicked(it)
            }
        })
        binding.likeCheckBox.setOnCheckedChangeListener(PostLikeListener(post, this))
        binding.menuButton.setOnClickListener(ClickActionListener(post, this, 1))

        binding.commentRecycler.apply {
            if (post.comments.isNullOrEmpty().not() && expanded.not()) {
                // The "all comments" link is shown only when there are more than 3 comments
                binding.communityPostAllComment.visibility = if (post.commentCount > 3)
                    View.VISIBLE else View.GONE

                // Comments whose first resource is a video are left out
                val filteredComments = post.comments?.filter { comment ->
                    comment.resourceFiles?.firstOrNull()?.type != "og.video"
                }

                // A new adapter is created on each bind and holds this row's adapterPosition as it
                // was at bind time.
                val adapter = CommunityCommentAdapter(
                    filteredComments,
                    replyListener,
                    listener,
                    adapterPosition
                )
                visibility = View.VISIBLE
                setHasFixedSize(true)
                this.adapter = adapter
            } else {
                // No comments, or the expanded view
                visibility = View.GONE
                binding.communityPostAllComment.visibility = View.GONE
            }
        }
    }
}
