package life.ongo.android.app.services.retrofit

/**
 * Body of the carousel cards request; it carries no filter.
 */
class HomeCarouselRequestBody
