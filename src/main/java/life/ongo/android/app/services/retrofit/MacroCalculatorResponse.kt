package life.ongo.android.app.services.retrofit

/**
 * The address of the user's macro calculator page.
 */
class MacroCalculatorResponse(
    val url: String? = null
)
