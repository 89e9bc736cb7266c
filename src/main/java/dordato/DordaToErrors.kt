package dordato

import life.ongo.android.app.adapters.program_preview.DordaToPresenter

/**
 * Presenters the program preview posts when it has no track to show.
 */
object DordaToErrors {
    /** The track could not be loaded. */
    val trackNotFound = DordaToPresenter()
}
