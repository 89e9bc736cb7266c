package life.ongo.android.app.models.api.home

/**
 * The home screen card of the program the user follows, with its title and sessions.
 */
class OGHomeCardProgramCarousel(
    val title: String? = null,
    val items: List<OGHomeCardProgramCarouselSession>? = null
)
