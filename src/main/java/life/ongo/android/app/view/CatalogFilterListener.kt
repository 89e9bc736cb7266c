package life.ongo.android.app.view

/**
 * Receives the filters chosen in [CatalogFilterToolbar].
 */
interface CatalogFilterListener {
    /** The content type, "og.program" or "og.go-session", or null when none is chosen. */
    fun onSearch(query: String?)

    /** The duration in minutes, or null when none is chosen. */
    fun onFilterChanged(duration: Int?)

    /** Whether only downloaded content is shown. */
    fun onLoadingChanged(isDownloadOnly: Boolean)
}
