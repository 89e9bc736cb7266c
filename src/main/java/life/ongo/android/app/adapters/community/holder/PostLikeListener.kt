/*
 * Reacts to the like toggle of a post by updating the shown like count right away and then telling
 * the holder's listener the new state.
 */
package life.ongo.android.app.adapters.community.holder

import android.widget.CompoundButton
import androidx.compose.foundation.layout.e_2
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.local.community.CommunityEntityType

class PostLikeListener(private val post: OGCommunityPost, private val holder: CommunityPostViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The change is measured against the post's stored liked flag and count, which this code
        // never updates. For example, a liked post with 5 likes shows 4 when unchecked and 5 again
        // when checked.
        val increment = if (!post.liked && isChecked) {
            1
        } else if (post.liked && !isChecked) {
            -1
        } else {
            0
        }
        holder.binding.tagText = e_2.c0(post.likeCount + increment)

        holder.listener?.onLikeToggled(post.objectId, CommunityEntityType.POST, isChecked)
    }
}
