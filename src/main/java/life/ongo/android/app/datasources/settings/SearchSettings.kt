package life.ongo.android.app.datasources.settings

/**
 * What the expert track search looks for.
 */
class SearchSettings {
    private var query: String? = null

    val searchQuery: String?
        get() = query

    fun setSearchQuery(query: String?) {
        this.query = query
    }
}
