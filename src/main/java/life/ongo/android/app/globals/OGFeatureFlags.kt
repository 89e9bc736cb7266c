package life.ongo.android.app.globals

/**
 * The app's feature flags; id is the DevCycle variable key.
 */
enum class OGFeatureFlags(val id: String) {
    SUBSCRIPTION_CANCELLATION("subscription-cancellation")
}
