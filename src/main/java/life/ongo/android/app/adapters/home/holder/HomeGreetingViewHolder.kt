/*
 * Binds the greeting header for the enroll state. It shows a welcome line with the current user's
 * first name when known, a fixed subtitle string, a background image whose height follows its
 * constraints, and the switcher's second child. It also sets up a start button that opens the
 * first carousel session.
 */
package life.ongo.android.app.adapters.home.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.a0_2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.HomeScreenBinding
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel

class HomeGreetingViewHolder(val binding: HomeScreenBinding) : HomeBaseViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val adapter = a0_2()

    fun bindEnrollState(canSeeProgram: Boolean, cards: OGHomeCardProgramCarousel?) {
        val user = OGUser.currentUser
        val nameText = user?.firstName?.let { "Welcome, $it!" } ?: "Welcome!"
        val textText = itemView.context.getString(R.string.home_greeting_enroll_subtitle)

        val loadInPlace = binding.subtitleView
        // The welcome line goes into subtitleView and the subtitle string into titleView.
        loadInPlace.text = nameText

        val hide = binding.titleView
        hide.text = textText

        binding.homeGreetingBackgroundImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = 0
        }

        binding.contentSwitcher.displayedChild = 1

        val action = binding.btnStartHere
        action.isVisible = canSeeProgram
        // Passing canSeeProgram as the background flag means the button navigates only when it is
        // also visible.
        binding.btnStartHere.setOnClickListener(HomeCardClickListener(cards, 0, canSeeProgram))
    }
}
