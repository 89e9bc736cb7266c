package ai

import android.content.DialogInterface
import holders.SessionSummaryMediaViewHolder

/**
 * Takes the pick of the session summary's attachment options: the first item adds a photo from
 * the camera, the second a video.
 */
class AttachmentOptionClickListener(
    private val position: Int,
    private val holder: SessionSummaryMediaViewHolder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == 0) holder.callback.addCameraPhoto() else holder.callback.addCameraVideo()
    }
}
