package life.ongo.android.app.models.api.home

import com.squareup.moshi.Json

/**
 * A session of the home screen's program carousel. completed and premium are set on the device
 * from the user's completions and the program's premium flag.
 */
class OGHomeCardProgramCarouselSession(
    @Json(name = "_id") val objectId: String? = null,
    val title: String? = null
) {
    @Transient
    var completed: Boolean = false

    @Transient
    var premium: Boolean = false

    val isPremium: Boolean
        get() = premium
}
