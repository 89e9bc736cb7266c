package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json

/**
 * What a catalog card opens: a single session, a program, or a downloaded session.
 */
enum class OGCatalogItemType {
    @Json(name = "og.go-session")
    Single,

    @Json(name = "og.program")
    Program,

    @Json(name = "download")
    Download
}
