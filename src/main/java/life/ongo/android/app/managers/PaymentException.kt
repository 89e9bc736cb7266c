package life.ongo.android.app.managers

/**
 * Why the plans could not be loaded from Google Play; msgStrId is the message the paywall shows.
 */
sealed class PaymentException(val msgStrId: Int) : Exception()
