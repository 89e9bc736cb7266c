package holders

import ai.AttachmentOptionClickListener
import androidx.appcompat.app.AlertDialog
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.screens.ActionScreen
import life.ongo.android.app.adapters.session_summary.SessionSummaryListener
import ui.binding.SessionSummaryMediaBinding

/**
 * The media card of a session summary. Its add button offers a new photo or video from the
 * camera.
 */
class SessionSummaryMediaViewHolder(
    val binding: SessionSummaryMediaBinding,
    val callback: SessionSummaryListener
) : SessionSummaryViewHolder(binding.root), ActionScreen {

    override fun performAction() {
        AlertDialog.Builder(itemView.context)
            .setTitle(R.string.session_summary_media_empty)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setItems(R.array.community_attachment_options, AttachmentOptionClickListener(adapterPosition, this))
            .show()
    }
}
