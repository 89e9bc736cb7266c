package life.ongo.android.app.fragments.session

/**
 * Stores the answer of a user-input element in its track variable and re-evaluates the
 * elements, without moving to the next page.
 */
suspend fun SessionController.updateVariable(
    variableName: String?,
    value: String? = null,
    boolValue: Boolean? = null
) = updateSession(variableName, value, null, boolValue, null, false)
