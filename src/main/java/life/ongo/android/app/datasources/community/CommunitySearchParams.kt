package life.ongo.android.app.datasources.community

/**
 * A community search: the query, whether posts (showPublic) and questions (showPrivate) are shown,
 * and the sort order (pageNumber: 1 latest, 2 popular, 3 most commented).
 */
class CommunitySearchParams(
    val query: String? = null,
    val showPublic: Boolean = true,
    val showPrivate: Boolean = true,
    val pageNumber: Int = 1
)
