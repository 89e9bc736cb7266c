/*
 * Bundles the library's filter choices into one value; every field has a default, so a bare
 * LibraryFilterParams() carries no filter choices.
 */
package life.ongo.android.app.datasources.library

data class LibraryFilterParams(
        val showDownloads: Boolean = false,
        val searchQuery: String? = null,
        val filteredTags: List<String>? = null,
        val duration: Int? = null,
        val filterType: String? = null
)

{
    override fun toString(): String = "LibraryFilterDataSourceParams(showDownloads=$showDownloads, searchQuery=$searchQuery, filteredTags=$filteredTags, duration=$duration, filterType=$filterType)"
}
