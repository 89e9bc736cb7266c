package life.ongo.android.app.services.retrofit

import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel

/**
 * The home screen's program carousel cards.
 */
class HomeCarouselResponse(
    val results: List<OGHomeCardProgramCarousel> = emptyList()
)
