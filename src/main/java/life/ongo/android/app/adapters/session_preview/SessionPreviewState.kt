package life.ongo.android.app.adapters.session_preview

/**
 * Presenters the session preview shows when it has no session: EMPTY when none could be found,
 * OFFLINE when none could be loaded. The preview loads nothing it could tell apart, so both are
 * the same empty presenter.
 */
object SessionPreviewState {
    val EMPTY = SessionPreviewPresenter()
    val OFFLINE = EMPTY
}
