package life.ongo.android.app.downloads

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.database.SessionDownloadDao
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.adapters.LibraryItem
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.utils.file.FileUtil
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps sessions for offline use: a SessionDownload row per session, and the session's media in
 * ExoPlayer's download cache. The media requests carry the session id as their data, so the
 * download listener can bring the session's row up to date.
 */
class OGSessionDownloadManager(
    private val sessionDao: SessionDownloadDao,
    fileUtil: FileUtil,
    private val downloadManager: DownloadManager
) : DownloadDataSource, DownloadManager.Listener {

    private val scope = CoroutineScope(Dispatchers.IO)

    // One watched row per session, so an observer added to it can be removed from it again.
    private val trackDownloads = ConcurrentHashMap<String, LiveData<DownloadResult?>>()

    override val downloadStatusLiveData: LiveData<PagedList<DownloadResult>> =
        LivePagedListBuilder(sessionDao.getAllSessionDownloadsPaged(), 20).build()

    init {
        downloadManager.addListener(this)
    }

    override suspend fun downloadTrack(sessionId: String, isSingle: Boolean, coverUrl: String?, title: String?): LiveData<DownloadResult?> {
        // A new row starts at no progress; a session already kept keeps its row.
        if (sessionDao.getSessionDownloadBySessionIdOnce(sessionId) == null) {
            sessionDao.insertSessionDownload(
                DownloadResult(sessionId, isSingle, coverUrl, title, SessionDownloadState.UNKNOWN, 0.0, null, null)
            )
        }
        if (coverUrl != null) {
            val request = DownloadRequest.Builder(sessionId, Uri.parse(coverUrl))
                .setData(sessionId.toByteArray())
                .build()
            withContext(Dispatchers.Main) { downloadManager.addDownload(request) }
        }
        return observeTrack(sessionId)
    }

    override suspend fun getDownloadedTrack(sessionId: String): DownloadResult? =
        sessionDao.getSessionDownloadBySessionIdOnce(sessionId)

    /**
     * The completed downloads as library cards of the Download type.
     */
    override suspend fun getDownloadedTracks(): List<LibraryItem> =
        sessionDao.getSessionDownloadsByState(SessionDownloadState.COMPLETE).map { download ->
            LibraryItem(
                3,
                OGCatalogItem(
                    objectId = download.sessionId,
                    title = download.title,
                    type = OGCatalogItemType.Download,
                    coverUrl = download.coverUrl,
                    downloadSize = download.sessionFileSize ?: 0
                )
            )
        }

    /**
     * Tracks themselves are not kept on the device, only their sessions' media, so callers load
     * the track from the catalog.
     */
    override suspend fun getTrack(id: String): OGTrack? = null

    override suspend fun isDownloaded(sessionId: String): Boolean =
        sessionDao.getSessionDownloadBySessionIdOnce(sessionId)?.state == SessionDownloadState.COMPLETE

    override suspend fun deleteDownload(sessionId: String) {
        val download = sessionDao.getSessionDownloadBySessionIdOnce(sessionId) ?: return
        sessionDao.deleteSessionDownload(download)
        withContext(Dispatchers.Main) { downloadManager.removeDownload(sessionId) }
    }

    override fun observeAllDownloads(): LiveData<List<DownloadResult>> =
        sessionDao.observeSessionDownloadsByState(SessionDownloadState.COMPLETE)

    override fun observeTrack(trackId: String): LiveData<DownloadResult?> =
        trackDownloads.getOrPut(trackId) { sessionDao.observeSessionDownloadBySessionId(trackId) }

    /**
     * A finished media download completes its session's row, a failed one fails it; in between
     * the row follows the download's progress.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        val sessionId = String(download.request.data)
        val state = when (download.state) {
            Download.STATE_COMPLETED -> SessionDownloadState.COMPLETE
            Download.STATE_FAILED -> SessionDownloadState.FAILED
            else -> SessionDownloadState.UNKNOWN
        }
        val progress = if (state == SessionDownloadState.COMPLETE) 100.0 else download.percentDownloaded.toDouble().coerceAtLeast(0.0)
        scope.launch {
            try {
                val row = sessionDao.getSessionDownloadBySessionIdOnce(sessionId) ?: return@launch
                sessionDao.updateSessionDownload(
                    row.copy(
                        state = state,
                        progress = progress,
                        sessionFileSize = download.bytesDownloaded,
                        downloadDate = if (state == SessionDownloadState.COMPLETE) ZonedDateTime.now() else row.downloadDate
                    )
                )
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
