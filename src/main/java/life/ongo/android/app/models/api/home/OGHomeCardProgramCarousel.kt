package life.ongo.android.app.models.api.home

/**
 * The home screen card of the program the user follows, with its sessions.
 */
class OGHomeCardProgramCarousel(
    val items: List<OGHomeCardProgramCarouselSession>? = null
)
