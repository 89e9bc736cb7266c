/*
 * Declares access to stored session download records: two methods return LiveData for a state or a
 * session id, two suspend methods read the same once, one returns a paged data-source factory, and
 * three suspend methods insert, update or delete a record.
 */
package app.database

import androidx.lifecycle.LiveData
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState

interface SessionDownloadDao {

    fun observeSessionDownloadsByState(state: SessionDownloadState): LiveData<List<DownloadResult>>

    fun observeSessionDownloadBySessionId(sessionId: String?): LiveData<DownloadResult?>

    suspend fun getSessionDownloadsByState(state: SessionDownloadState): List<DownloadResult>

    suspend fun getSessionDownloadBySessionIdOnce(sessionId: String?): DownloadResult?


    fun getAllSessionDownloadsPaged(): SessionDownloadDataSourceFactory

    suspend fun insertSessionDownload(sessionDownload: DownloadResult)

    suspend fun updateSessionDownload(sessionDownload: DownloadResult)

    suspend fun deleteSessionDownload(sessionDownload: DownloadResult)
}
