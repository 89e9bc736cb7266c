/*
 * Reacts to the upvote toggle on an answer by showing an adjusted upvote count on the holder's
 * binding and passing the new checked state to the holder's listener. Nothing happens unless the
 * answer, its objectId, upvotes and upvotedByUser are all non-null.
 */
package life.ongo.android.app.adapters.community.holder

import android.widget.CompoundButton
import androidx.compose.foundation.layout.e_2
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.local.community.CommunityEntityType

class AnswerUpvoteListener(
    private val answer: OGCommunityAnswer?,
    private val viewHolder: CommunityAnswerViewHolder,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        answer?.objectId?.let { answerId ->
            answer.upvotes?.let { upvotes ->
                val isLiked = answer.upvotedByUser
                if (isLiked != null) {
                    // The change is relative to the stored state, so with 5 upvotes already liked,
                    // unchecking shows 4 and checking again shows 5, never 6.
                    val countIncrement = if (isLiked) {
                        if (isChecked) 0 else -1
                    } else {
                        if (isChecked) 1 else 0
                    }
                    viewHolder.binding.tagText = e_2.c0(upvotes.plus(countIncrement))
                    viewHolder.listener?.onLikeToggled(answerId, CommunityEntityType.ANSWER, isChecked)
                }
            }
        }
    }

}
