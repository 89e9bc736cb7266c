package app.screens

/**
 * A view that has one action to run when its action button is tapped.
 */
interface ActionScreen {
    fun performAction()
}
