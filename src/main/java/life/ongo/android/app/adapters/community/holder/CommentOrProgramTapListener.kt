/*
 * Turns a click into one of two actions fixed at construction. One opens a comment through its
 * CommunityCommentViewHolder, and the other starts a program video from a DordaToViewHolder using
 * its header image.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholders.DordaToViewHolder
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.session.OGProgramTrack

/**
 * Action 0 expects a CommunityCommentViewHolder and a comment target. Any other value expects a
 * DordaToViewHolder with an OGProgramTrack.
 */
class CommentOrProgramTapListener(
    private val holder: RecyclerView.ViewHolder,
    private val target: OGObject?,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A null target is allowed and is passed on as null, but a holder of any other
                // type throws ClassCastException.
                val commentHolder = holder as CommunityCommentViewHolder
                val description = target as OGCommunityComment?
                commentHolder.onCommentClicked(description)
            }
            else -> {
                (holder as DordaToViewHolder).apply {
                    // The target cannot be null in this branch, and the clicked view is
                    // dereferenced with !!, so a null view throws.
                    DordaToViewHolder.openProgramVideo(
                        v!!,
                        binding.viewHeaderDordaToImage,
                        target as OGProgramTrack
                    )
                }
            }
        }
    }
}
