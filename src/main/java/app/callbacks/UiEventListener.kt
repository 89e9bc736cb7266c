/*
 * Lets one Observer class serve several screens by casting the held object according to code. It
 * can pass each value to a stored lambda, copy a Boolean onto a HomeNotificationsFragment's
 * refresh state, or react to a ProfileFragment's block outcome by navigating back and showing a
 * snackbar. The held object and the code are fixed at construction and must match, or the first
 * emission fails its cast.
 */
package app.callbacks

import androidx.compose.animation.core.m_2
import androidx.lifecycle.Observer
import app.ongo.client.android.R
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.profile.ProfileFragment

/**
 * Shared callback; [code] selects which observer behaviour [onChanged] runs.
 */
class UiEventListener(
    val some: Any,
    val code: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // Code 4 forwards the value to the function held in some. Code 6 drives a refresh
        // indicator. Every other code is handled as a profile block result.
        when (code) {
            4 -> {
                // The function's parameter type is not checked at runtime, so a lambda that
                // expects another type fails only when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = some as (Any?) -> Unit
                callback.invoke(o)
            }
            6 -> {
                val fragment = some as HomeNotificationsFragment
                val isRefreshing = o as Boolean
                val swipeRefreshLayout = fragment.swipeRefreshLayout
                // A null swipeRefreshLayout makes this update a no-op.
                swipeRefreshLayout?.isRefreshing = isRefreshing
            }
            else -> {
                val fragment = some as ProfileFragment
                // Only the second component is read, as a Boolean; a null result or a false second
                // value takes the error branch.
                val result = o as Pair<*, *>?
                if (result !== null && result.second as Boolean) {
                    // The back stack is popped before the activity check, so the screen is left
                    // even when no OGActivity is there to show the snackbar.
                    val navController = m_2.C(fragment)
                    navController.popBackStack()
                    val ogActivity =
                        fragment.activity as? OGActivity ?: return
                    val snackbarMessage = fragment.getString(R.string.profile_snackbar_block_success)
                    m_2.q0(ogActivity, R.id.ogActivityTop, snackbarMessage, false, SnackbarIcon.SUCCESS, null, null, false, null, 240)
                } else {
                    val ogActivity =
                        fragment.activity as? OGActivity ?: return
                    val snackbarMessage = fragment.getString(R.string.profile_help_error_title)
                    // This is the same call as on the success path, differing only in message and
                    // icon.
                    m_2.q0(ogActivity, R.id.ogActivityTop, snackbarMessage, false, SnackbarIcon.FAILURE, null, null, false, null, 240)
                }
            }
        }
    }
}
