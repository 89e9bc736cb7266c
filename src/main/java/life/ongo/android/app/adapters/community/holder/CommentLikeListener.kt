/*
 * Handles the like toggle on a comment row. It takes the nested comment's stored likeCount and
 * liked flag, shows an adjusted count, and reports the new state to the holder's listener as a
 * COMMENT like.
 */
package life.ongo.android.app.adapters.community.holder

import android.widget.CompoundButton
import androidx.compose.foundation.layout.e_2
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.local.community.CommunityEntityType

class CommentLikeListener(
    private val comment: OGCommunityComment?,
    private val viewHolder: CommunityCommentViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        comment?.comment?.objectId?.let { commentId ->
            comment.comment?.likeCount?.let { likeCount ->
                val isLiked = comment.comment?.liked
                // If liked is null, the toggle changes neither the shown count nor the listener.
                if (isLiked != null) {
                    // Not liked with 3 likes: checking shows 4 and unchecking shows 3, because the
                    // base count is never updated here.
                    val countIncrement = if (isLiked) {
                        if (isChecked) 0 else -1
                    } else {
                        if (isChecked) 1 else 0
                    }
                    viewHolder.binding.tagText = e_2.c0(likeCount.plus(countIncrement))
                    viewHolder.listener?.onLikeToggled(commentId, CommunityEntityType.COMMENT, isChecked)
                }
            }
        }
    }
}
