/*
 * Binds a question entity into the shared community post layout. It supplies the parent media
 * holder's abstract views from the binding. bind first runs the parent's bind, then fills the
 * labels, avatars, like box and click listeners. In list view it also shows the inline answers
 * through a CommunityAnswerAdapter.
 */
package life.ongo.android.app.adapters.community.holder

import community.adapters.CommunityAnswerAdapter
import community.adapters.CommunityResponseListener
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.t1_2
import androidx.compose.ui.graphics.colorspace.f
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.community.CommunityEntity
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import androidx.core.content.ContextCompat
import app.views.AbstractCommunityPostBinding

class QuestionViewHolder(val binding: AbstractCommunityPostBinding) : CommunityMediaViewHolder(binding.root) {
    var commentListener: CommunityResponseListener? = null
    override val rootView: View
        get() = binding.root
    override val thumbnailView: ImageView
        get() = binding.communityPostImageView
    override val mediaContainer: FrameLayout
        get() = binding.communityPostMediaContainer
    override val playerView: StyledPlayerView
        get() = binding.communityPostVideoView

    override fun bind(
        item: CommunityEntity,
        isFullView: Boolean
    ) {
        super.bind(item, isFullView)
        // Throws ClassCastException if the entity holds anything but an OGCommunityQuestion.
        val listItem = item.communityEntityObj as OGCommunityQuestion
        // A null isPendingUpload counts as not uploading.
        val isUploading = listItem.isPendingUpload == true
        binding.communityPostUserAvatar.clipToOutline = true
        binding.communityPostCommentAvatar.clipToOutline = true
        binding.postTitle = listItem.owner?.fullName
        binding.timeLabel = r_2.W(listItem.createdAt)
        binding.commentCount = listItem.title
        binding.tagText = e_2.c0(listItem.upvotes)
        binding.userName = e_2.c0(listItem.answerCount)
        binding.liked = isUploading
        binding.subtitle = listItem.description
        setHighlightBackground(binding.root, isUploading)
        // The old listener is removed before isChecked is set, so restoring a recycled row's state
        // cannot fire the previous item's upvote listener. A new QuestionUpvoteListener is
        // attached only near the end of bind.
        binding.likeCheckBox.setOnCheckedChangeListener(null)
        binding.likeCheckBox.isChecked = listItem.upvotedByUser ?: false
        binding.communityTypePostLabel.visibility = View.GONE
        binding.communityTypeQuestionLabel.visibility = View.VISIBLE
        // In list view this block is skipped, so commentCountView and commentContainer keep the
        // visibility the layout or an earlier bind left.
        if (isFullView) {
            binding.commentCountView.visibility = View.VISIBLE
            if (listItem.wasEdited() == true) {
                t1_2.o(binding.communityPostContentTextView, listItem.description)
            } else {
                binding.communityPostContentTextView.text = listItem.description
            }
            binding.commentContainer.visibility = View.GONE
        }

        f.Z0(binding.communityPostUserAvatar, listItem.owner?.avatarUrlWithFallback)

        val context = binding.root.context
        val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // Weighted brightness of the primary color's RGB channels
        val brightness = (primaryColor and 0xff) * 0.0722f +
            ((primaryColor shr 8 and 0xff) * 0.7152f + (primaryColor shr 16 and 0xff) * 0.2126f)
        // The weights sum to 1, so the ratio runs from 0 to 1. Pure white gives 1.0 and switches
        // the title to colorPrimaryDark, while black gives 0 and keeps colorPrimary.
        val color = ContextCompat.getColor(
            context,
            if (brightness / 255f < 0.75f) {
                R.color.colorPrimary
            } else {
                R.color.colorPrimaryDark
            }
        )
        binding.postTitleView.setTextColor(color)

        f.Z0(binding.communityPostCommentAvatar, OGUser.currentUser?.avatarUrlWithFallback)
        if (!isFullView) {
            binding.rootLayout.setOnClickListener(QuestionClickListener(this, listItem))
        }
        binding.likeCheckBox.setOnCheckedChangeListener(QuestionUpvoteListener(this, listItem))
        binding.menuButton.setOnClickListener(CommunityClickListener(listItem, this, 0))

        val recycler = binding.commentRecycler
        // Inline answers appear only in list view and only when there is at least one answer. The
        // all-answers link needs answerCount above 3: 4 shows it, 3 does not.
        if (!listItem.answers.isNullOrEmpty() && !isFullView) {
            binding.communityPostAllComment.visibility = if (listItem.answerCount > 3) View.VISIBLE else View.GONE
            // Answers whose first resource file is og.video are dropped. Answers with no files are
            // kept.
            val filteredAnswers = listItem.answers?.filter { it.resourceFiles?.firstOrNull()?.type != "og.video" }
            recycler.visibility = View.VISIBLE
            recycler.setHasFixedSize(true)
            // commentListener is read when the adapter is built, so it must be set before bind for
            // answer callbacks to reach it. listener comes from the parent class.
            recycler.adapter = CommunityAnswerAdapter(filteredAnswers, commentListener, listener, adapterPosition)
        } else {
            // Both views are hidden in full view or when there are no answers, so a recycled row
            // never keeps another question's answers.
            recycler.visibility = View.GONE
            binding.communityPostAllComment.visibility = View.GONE
        }
    }
}
