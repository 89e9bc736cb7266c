/*
 * Handles clicks for four different screens in one listener and picks the behaviour from the kind
 * code given at construction. Kind 0 reads the questions switch of the search screen, stores it in
 * its view model, refreshes and passes an event name and a value pair to x.D. Kinds 1 and 2
 * refresh the home or library screen, and any other kind passes a fixed action string and the
 * context to n_2.f.
 */
package life.ongo.android.app.fragments.community

import android.view.View
import androidx.activity.s
import androidx.compose.material.x
import androidx.fragment.app.Fragment
import androidx.fragment.app.n_2
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment

/**
 * kind must match the fragment's real type (0 search, 1 home, 2 library, anything else run tracker
 * map), because a mismatch makes the cast in onClick throw ClassCastException.
 */
class CommunityClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment as CommunitySearchFragment
                val isChecked = fragment.binding.questionsSwitch.isChecked

                // showPublic is set from the switch before refresh() is called, so switching it on
                // gives showPublic = true.
                fragment.viewModel.showPublic = isChecked
                fragment.viewModel.refresh()

                x.D("community-search-toggle-questions", s.m0(Pair("value", isChecked)))
            }
            1 -> {
                fragment as HomeFragment
                fragment.viewModel.refresh()
            }
            2 -> {
                fragment as LibrarySessionOverviewFragment
                fragment.onRefresh()
            }
            else -> {
                fragment as RunTrackerMapFragment
                val context = fragment.context
                // The call is skipped while the fragment has no context, for example when it is
                // not attached, so n_2.f is never given null.
                if (context != null) {
                    n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_USER_LOCATION",
                            context)
                }
            }
        }
    }
}
