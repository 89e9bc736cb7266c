package life.ongo.android.app.adapters.session_summary

/**
 * Presenters that stand for a state rather than a summary.
 */
object SessionSummaryPresenters {
    /** The summary could not be loaded, neither from the device nor from the server. */
    val OFFLINE = SessionSummaryPresenter()
}
