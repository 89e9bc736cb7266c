/*
 * Reacts to the upvote toggle of a question by showing the adjusted upvote count and then telling
 * the holder's listener the new state.
 */
package life.ongo.android.app.adapters.community.holder

import android.widget.CompoundButton
import androidx.compose.foundation.layout.e_2
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType

class QuestionUpvoteListener(private val holder: QuestionViewHolder, private val question: OGCommunityQuestion) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // If either the user's upvote flag or the upvote count is null, the change is ignored
        // completely: the text is not updated and the listener is not called.
        val wasLiked = (question.upvotedByUser ?: return)
        val likeCount = (question.upvotes ?: return)
        // The change is measured against the stored count. For example, 3 upvotes not yet given by
        // this user show 4 when checked and 3 when unchecked.
        val increment = if (!wasLiked && isChecked) {
            1
        } else if (wasLiked && !isChecked) {
            -1
        } else {
            0
        }
        holder.binding.tagText = e_2.c0(likeCount + increment)

        holder.listener?.onLikeToggled(question.objectId, CommunityEntityType.QUESTION, isChecked)
    }
}
