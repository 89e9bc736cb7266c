package actions

import life.ongo.android.app.models.local.home.HomeCardPresenter

/**
 * Listener of a home card's actions; the card holder keeps the one its screen sets.
 */
interface OGHomeCardAction {
    /** The card was tapped: its link opens. */
    fun onHomeCardAction(card: HomeCardPresenter)
}
