package life.ongo.android.app.fragments.onboarding

/**
 * How an onboarding spacer takes up room: WEIGH shares the free height of its column by weight.
 */
sealed class Space {
    data class WEIGH(val weight: Float) : Space()
}
