/*
 * Reports a post: a tap calls the holder listener's onReport with the post id, the
 * "newsfeed-story" label and the holder's adapter position.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import life.ongo.android.app.models.api.community.OGCommunityPost

class PostClickListener(private val post: OGCommunityPost, private val holder: CommunityPostViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onReport(post.objectId, "newsfeed-story", holder.adapterPosition)
    }
}
