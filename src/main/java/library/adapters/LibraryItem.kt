package library.adapters

import life.ongo.android.app.models.api.catalog.OGCatalogItem

/**
 * One row of the library list. viewType 1 is the search and tag header, 2 a category row, 3 a
 * catalog card; item is the category or card the row shows.
 */
data class LibraryItem(
    val viewType: Int,
    val item: OGCatalogItem?
)
