package life.ongo.android.app.downloads

/**
 * Where a session's offline download stands. The SessionDownload table stores the id.
 */
enum class SessionDownloadState(val id: Int) {
    UNKNOWN(0),
    COMPLETE(1),
    FAILED(2),
    EXPIRED(3),
}
