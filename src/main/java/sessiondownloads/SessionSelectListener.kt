package sessiondownloads

import life.ongo.android.app.downloads.DownloadResult

/**
 * Told when a downloaded session of the list is tapped.
 */
interface SessionSelectListener {
    fun onSessionSelected(download: DownloadResult)
}
