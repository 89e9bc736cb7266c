package life.ongo.android.app.models.api.catalog

/**
 * A page of library search results.
 */
class OGCatalogItemResult(
    val results: List<OGCatalogItem> = emptyList()
)
