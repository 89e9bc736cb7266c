package life.ongo.android.app.fragments.onboarding

import android.widget.LinearLayout

/**
 * Gives the spacer the room the given Space asks for in its LinearLayout.
 */
fun android.widget.Space.updateSpace(space: Space) {
    val params = layoutParams as? LinearLayout.LayoutParams ?: return
    when (space) {
        is Space.WEIGH -> {
            params.height = 0
            params.weight = space.weight
        }
    }
    layoutParams = params
}
