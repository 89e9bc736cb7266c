package life.ongo.android.app.downloads

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.database.SessionDownloadDao
import app.factory.AppComponent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import library.adapters.LibraryItem
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.utils.file.FileUtil
import life.ongo.android.app.utils.file.OGFolder
import logging.ErrorLogger
import okio.buffer
import okio.sink
import okio.source
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps sessions for offline use: a SessionDownload row per session, the session's track as the
 * server gave it in an encrypted file named after the session, and the media its elements play in
 * ExoPlayer's download cache. The kept track marks each downloaded media file with a localUrl, so
 * the session plays it from the cache. The media requests carry the session id as their data, so
 * the download listener can bring the session's row up to date.
 */
class OGSessionDownloadManager(
    private val sessionDao: SessionDownloadDao,
    private val fileUtil: FileUtil,
    private val downloadManager: DownloadManager
) : DownloadDataSource, DownloadManager.Listener {

    companion object {
        /** How long the downloads list offers to undo a delete. */
        private const val UNDO_MILLIS = 6000L
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    // Rows are brought up to date one at a time, so an older count never overwrites a newer one.
    private val rowUpdates = Mutex()

    // One watched row per session, so an observer added to it can be removed from it again.
    private val trackDownloads = ConcurrentHashMap<String, LiveData<DownloadResult?>>()

    override val downloadStatusLiveData: LiveData<PagedList<DownloadResult>> =
        LivePagedListBuilder(sessionDao.getAllSessionDownloadsPaged(), 20).build()

    init {
        downloadManager.addListener(this)
        // The library's download manager starts paused; the app downloads as soon as it is asked.
        downloadManager.resumeDownloads()
    }

    private val component get() = OGApplication.appComponent as AppComponent

    override suspend fun downloadTrack(sessionId: String, isSingle: Boolean, coverUrl: String?, title: String?): LiveData<DownloadResult?> {
        // A new row starts at no progress; a failed row starts over; any other row is kept.
        val existing = sessionDao.getSessionDownloadBySessionIdOnce(sessionId)
        if (existing == null || existing.state == SessionDownloadState.FAILED) {
            existing?.let { sessionDao.deleteSessionDownload(it) }
            sessionDao.insertSessionDownload(
                DownloadResult(sessionId, isSingle, coverUrl, title, SessionDownloadState.UNKNOWN, 0.0, null, null)
            )
            try {
                keep(sessionId, isSingle)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                sessionDao.getSessionDownloadBySessionIdOnce(sessionId)?.let {
                    sessionDao.updateSessionDownload(it.copy(state = SessionDownloadState.FAILED))
                }
            }
        }
        return observeTrack(sessionId)
    }

    /**
     * Stores the track that holds the session, its media marked as on the device, and asks the
     * download manager for each media file the session's elements play.
     */
    private suspend fun keep(sessionId: String, isSingle: Boolean) {
        val track = component.catalogRepositoryProvider.get().loadTrackFrom(sessionId, false)
            ?: throw IllegalStateException("No track holds session $sessionId")
        val session = track.findSessionInPacks(sessionId) ?: track.sessions?.firstOrNull { it.objectId == sessionId }
        val media = session?.elements.orEmpty().mapNotNull { it.resourceFile?.downloadUrl }.distinct()
        // A single opens as its track's first session, so its track is kept with that session only.
        if (isSingle) track.sessions = listOfNotNull(session)
        // The packs and the sessions list hold their own copies of the elements.
        val sessions = track.packs.orEmpty().flatMap { it.sessions.orEmpty() } + track.sessions.orEmpty()
        sessions.filter { it.objectId == sessionId }.flatMap { it.elements.orEmpty() }.forEach { element ->
            element.resourceFile?.takeIf { it.downloadUrl in media }?.localUrl = element.resourceFile?.downloadUrl
        }
        withContext(Dispatchers.IO) {
            fileUtil.openEncryptedOutputStream(OGFolder.DOWNLOADS, sessionId).sink().buffer().use {
                component.moshiProvider.get().adapter(OGTrack::class.java).toJson(it, track)
            }
        }
        withContext(Dispatchers.Main) {
            media.forEach { url ->
                downloadManager.addDownload(
                    DownloadRequest.Builder("$sessionId $url", Uri.parse(url)).setData(sessionId.toByteArray()).build()
                )
            }
        }
        // A session without media is complete at once.
        if (media.isEmpty()) rowUpdates.withLock { updateRow(sessionId) }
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
     * The kept track of a session whose download is complete; null for any other id.
     */
    override suspend fun getTrack(id: String): OGTrack? {
        if (!isDownloaded(id)) return null
        return withContext(Dispatchers.IO) {
            try {
                fileUtil.openEncryptedInputStream(OGFolder.DOWNLOADS, id)?.source()?.buffer()?.use {
                    component.moshiProvider.get().adapter(OGTrack::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
        }
    }

    override suspend fun isDownloaded(sessionId: String): Boolean =
        sessionDao.getSessionDownloadBySessionIdOnce(sessionId)?.state == SessionDownloadState.COMPLETE

    /**
     * Removes the session's row now. Its media and its kept track go once the list's Undo, which
     * puts the row back, has passed without the row coming back.
     */
    override suspend fun deleteDownload(sessionId: String) {
        val download = sessionDao.getSessionDownloadBySessionIdOnce(sessionId) ?: return
        sessionDao.deleteSessionDownload(download)
        scope.launch {
            delay(UNDO_MILLIS)
            if (sessionDao.getSessionDownloadBySessionIdOnce(sessionId) != null) return@launch
            val requests = mediaDownloads(sessionId).map { it.request.id }
            withContext(Dispatchers.Main) { requests.forEach { downloadManager.removeDownload(it) } }
            fileUtil.deleteFile(OGFolder.DOWNLOADS, sessionId)
        }
    }

    override fun observeAllDownloads(): LiveData<List<DownloadResult>> =
        sessionDao.observeSessionDownloadsByState(SessionDownloadState.COMPLETE)

    override fun observeTrack(trackId: String): LiveData<DownloadResult?> =
        trackDownloads.getOrPut(trackId) { sessionDao.observeSessionDownloadBySessionId(trackId) }

    /** The media downloads of the session, as the download manager's index holds them. */
    private fun mediaDownloads(sessionId: String): List<Download> {
        val downloads = mutableListOf<Download>()
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                if (String(cursor.download.request.data) == sessionId) downloads.add(cursor.download)
            }
        }
        return downloads
    }

    /**
     * The row follows the session's media: complete once every file is, failed once one fails,
     * and in between the share of the files that are done.
     */
    private suspend fun updateRow(sessionId: String) {
        val row = sessionDao.getSessionDownloadBySessionIdOnce(sessionId) ?: return
        val media = mediaDownloads(sessionId)
        val done = media.count { it.state == Download.STATE_COMPLETED }
        val state = when {
            media.any { it.state == Download.STATE_FAILED } -> SessionDownloadState.FAILED
            done == media.size -> SessionDownloadState.COMPLETE
            else -> SessionDownloadState.UNKNOWN
        }
        sessionDao.updateSessionDownload(
            row.copy(
                state = state,
                progress = if (media.isEmpty()) 100.0 else done * 100.0 / media.size,
                sessionFileSize = media.sumOf { it.bytesDownloaded },
                downloadDate = if (state == SessionDownloadState.COMPLETE) ZonedDateTime.now() else row.downloadDate
            )
        )
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        val sessionId = String(download.request.data)
        scope.launch {
            try {
                rowUpdates.withLock { updateRow(sessionId) }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
