package holders

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.api.common.OGResourceFile

/**
 * A tap on the media card: with no media yet it offers a photo or video from the gallery,
 * otherwise it opens the first piece of media.
 */
class SessionSummaryMediaClickListener(
    private val resources: List<OGResourceFile>,
    private val holder: SessionSummaryMediaViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val first = resources.firstOrNull()
        if (first == null) {
            AlertDialog.Builder(view.context)
                .setTitle(R.string.session_summary_media_empty)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setItems(R.array.community_attachment_options) { _, which ->
                    if (which == 0) holder.callback.pickGalleryImage() else holder.callback.pickGalleryVideo()
                }
                .show()
        } else {
            val url = first.localUrl ?: first.url ?: first.downloadUrl ?: return
            holder.callback.navigateToMediaProgress(url, first.type ?: "og.photo")
        }
    }
}
