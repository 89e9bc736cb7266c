package life.ongo.android.app.models.local.home

import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel

/**
 * A card of the home screen: what it shows and, for the program carousel, its content.
 */
data class HomeCardPresenter(
    val mediaType: HomeCardMediaType?,
    val carousel: OGHomeCardProgramCarousel?,
    val title: String? = null,
    val subtitle: String? = null,
    val mediaUrl: String? = null,
    val deepLink: String? = null
)
