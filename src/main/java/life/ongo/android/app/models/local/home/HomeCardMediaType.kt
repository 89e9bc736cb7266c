package life.ongo.android.app.models.local.home

/**
 * What a home card shows.
 */
enum class HomeCardMediaType {
    CURRENT_PROGRAM_CAROUSEL,
    IMAGE
}
