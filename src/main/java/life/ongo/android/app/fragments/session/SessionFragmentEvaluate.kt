/*
 * Re-evaluates the session elements, then advances one page on the main thread when asked.
 */
package life.ongo.android.app.fragments.session

internal suspend fun SessionFragment.evaluate(shouldAutoAdvance: Boolean) {
    getSessionManager().evaluateElements()

    advanceNextIfNeeded(shouldAutoAdvance)
}
