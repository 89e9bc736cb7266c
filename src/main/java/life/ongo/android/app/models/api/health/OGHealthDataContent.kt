package life.ongo.android.app.models.api.health

/**
 * The free text of a health record, as the note written about a session.
 */
data class OGHealthDataContent(
    val note: String? = null
)
