package life.ongo.android.app.downloads

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import library.adapters.LibraryItem

import life.ongo.android.app.models.api.session.OGTrack

/**
 * The downloads of sessions kept for offline use. The suspend functions run their database work
 * off the main thread.
 */
interface DownloadDataSource {
    /**
     * Completes with a LiveData of the session's download row, so callers keep observing after the
     * call returns.
     */
    suspend fun downloadTrack(sessionId: String, isSingle: Boolean, coverUrl: String?, title: String?): LiveData<DownloadResult?>

    /** Every download row, paged, newest state first as the table gives it. */
    val downloadStatusLiveData: LiveData<PagedList<DownloadResult>>

    suspend fun getDownloadedTrack(sessionId: String): DownloadResult?

    suspend fun getDownloadedTracks(): List<LibraryItem>

    suspend fun getTrack(id: String): OGTrack?

    suspend fun isDownloaded(sessionId: String): Boolean

    /** Removes the session's download row and its media. */
    suspend fun deleteDownload(sessionId: String)

    fun observeAllDownloads(): LiveData<List<DownloadResult>>

    /**
     * Per-track counterpart of observeAllDownloads, keyed by trackId.
     */
    fun observeTrack(trackId: String): LiveData<DownloadResult?>
}
