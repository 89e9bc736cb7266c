package life.ongo.android.app.utils.file

/**
 * The app's folders, each under its pathName in the app's files (SUPPORT_ATTACHMENTS in its
 * external files, where a mail app can read them).
 */
enum class OGFolder(val pathName: String) {
    PREMIUM("premium"),
    RUN_TRACKER("run_tracker"),
    SUPPORT_ATTACHMENTS("support_attachments"),
    PREFERENCES("preferences"),
    DOWNLOADS("downloads")
}
