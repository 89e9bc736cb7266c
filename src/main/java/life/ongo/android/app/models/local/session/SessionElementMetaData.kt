package life.ongo.android.app.models.local.session

/**
 * Where an element of a played session sits in its set: the set's title and the round of the
 * set being played out of how many.
 */
data class SessionElementMetaData(
    val setTitle: String? = null,
    val setCurrentRound: Int? = null,
    val setMaxRounds: Int? = null
)
