package life.ongo.android.app.adapters.session_preview.holder

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.session.OGSession

/**
 * Downloads the previewed session for offline use. A session already downloaded, or one being
 * downloaded, is left as it is, and a failed download starts over; the row follows the download
 * through the screen's observer.
 */
class ExpectationClickListener(
    private val holder: PlanHeaderViewHolder,
    private val session: OGSession,
    private val isSingle: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val downloads = holder.downloads ?: return
        val sessionId = session.objectId ?: return
        CoroutineScope(Dispatchers.Main).launch {
            if (downloads.getDownloadedTrack(sessionId)?.let { it.state != SessionDownloadState.FAILED } == true) return@launch
            val download = downloads.downloadTrack(sessionId, isSingle, session.coverImage?.imageUrl, session.title)
            holder.bindDownload(download.value)
        }
    }
}
