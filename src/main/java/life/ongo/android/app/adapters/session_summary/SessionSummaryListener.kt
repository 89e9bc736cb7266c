package life.ongo.android.app.adapters.session_summary

/**
 * What the cards of a session summary ask of their screen: add media from the camera or the
 * gallery, open a measurement or a piece of progress media, and hear of a saved note.
 */
interface SessionSummaryListener {
    fun addCameraPhoto()
    fun addCameraVideo()
    fun pickGalleryImage()
    fun pickGalleryVideo()
    fun onHealthDataSelected(healthDataId: String)
    fun navigateToMediaProgress(sourceUrl: String, sourceType: String)

    /** Only a screen that edits notes has anything to do here. */
    fun onSessionNoteSaved(sessionId: String, sessionTitle: String) {}
}
