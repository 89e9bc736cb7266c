package life.ongo.android.app.models.api.home

import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter

/**
 * A card the server puts on the home screen; mediaType names a HomeCardMediaType, mediaUrl is the
 * image it shows and deepLink the app link a tap opens.
 */
class OGHomeScreenCard(
    val mediaType: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val mediaUrl: String? = null,
    val deepLink: String? = null
) {
    /**
     * The card as the home list shows it; a media type this app does not know gives a null type.
     */
    fun toHomeCardPresenter(): HomeCardPresenter =
        HomeCardPresenter(HomeCardMediaType.values().firstOrNull { it.name == mediaType }, null, title, subtitle, mediaUrl, deepLink)
}
