package actions

/**
 * Listener of a home card's actions; the card holder keeps the one its screen sets.
 */
interface OGHomeCardAction
