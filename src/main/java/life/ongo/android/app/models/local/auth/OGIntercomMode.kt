package life.ongo.android.app.models.local.auth

/**
 * What the in-app messenger is used for: support for everyone, or coaching for members only.
 * currentMode is the one in force; null turns the messenger off.
 */
enum class OGIntercomMode {
    SUPPORT,
    PREMIUM_COACHING;

    companion object {
        @get:JvmName("currentModeValue")
        var currentMode: OGIntercomMode? = null

        @JvmStatic
        fun getCurrentMode(): OGIntercomMode? = currentMode
    }
}
