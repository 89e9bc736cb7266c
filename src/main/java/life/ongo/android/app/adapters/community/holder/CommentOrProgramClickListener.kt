/*
 * Routes a click either to a comment view holder's comment handler or to opening a program video
 * from a DordaToViewHolder's header image, depending on the action value given at construction.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholders.DordaToViewHolder
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.session.OGProgramTrack

/**
 * Action 0 expects a CommunityCommentViewHolder. Any other value expects a
 * DordaToViewHolder with an OGProgramTrack target.
 */
class CommentOrProgramClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val target: OGObject?,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The casts are not checked against the action, so a holder or target of the wrong type throws
     * at click time. The program branch also needs a non-null clicked view.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (holder as CommunityCommentViewHolder).onCommentClicked(target as OGCommunityComment?)
            }
            else -> {
                (holder as DordaToViewHolder).apply {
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
