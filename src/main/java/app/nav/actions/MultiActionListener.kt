/*
 * A shared callback object for a bottom navigation bar, LiveData observers and pull-to-refresh.
 * Item selection rebuilds the navigation options on each click and navigates the NavController
 * held in target. onChanged and onRefresh forward values to fragment bindings or to a view model.
 * Each callback casts target on every call, so one instance only works for the callbacks whose
 * type its target matches.
 */
package app.nav.actions

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bundle2.CallbackDispatcher
import app.dispatch.ObserverCallback
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.community.FragmentClickListener
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionClickListener
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import adapters.SessionPagerAdapter

/**
 * One object backs several callbacks. kind picks the branch in onChanged, and the other callbacks
 * ignore it. target must match whichever cast runs.
 */
class MultiActionListener(val target: Any, val kind: Int) : NavigationBarView.OnItemSelectedListener, Observer<Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as NavController
        // Both !! throw if nothing is shown yet or if the current destination has no parent graph.
        val selectedItemTag = target.currentDestination!!.parent!!
        val itemId = item.itemId
        // Activity destinations use view animations (R.anim) and the rest use animator resources,
        // so the four choices below switch together.
        val isNavigationPopup = selectedItemTag.findNode(itemId, true) is ActivityNavigator.Destination
        val enterAnim = if (isNavigationPopup) R.anim.nav_default_enter_anim else R.animator.nav_default_enter_anim
        val exitAnim = if (isNavigationPopup) R.anim.nav_default_exit_anim else R.animator.nav_default_exit_anim
        val popEnterAnim = if (isNavigationPopup) R.anim.nav_default_pop_enter_anim else R.animator.nav_default_pop_enter_anim
        val popExitAnim = if (isNavigationPopup) R.anim.nav_default_pop_exit_anim else R.animator.nav_default_pop_exit_anim
        // Unless the item is in a container, system or secondary menu category, pop up to the start destination
        val popUpToStart = (item.order and 0x30000) == 0
        val navOptionsBuilder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(
                if (popUpToStart) target.graph.findStartDestination().id else -1,
                false,
                popUpToStart
            )
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()

        return try {
            target.navigate(item.itemId, null, navOptionsBuilder, null)
            // True only if the item's id is in the hierarchy of the new current destination
            target.currentDestination?.let { destination -> destination.hasDestinationId(item.itemId) } ?: false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 5 expects Boolean values and any other kind expects Int; a mismatch throws
            // ClassCastException.
            5 -> { target as CommunityShareFragment
                value as Boolean
                target.binding.setSelectedFlag(!value)
            }
            else -> {
                target as SubscriptionCancellationDialogFragment
                value as Int
                // Example: 1 hides the back button, while 2 or more shows it.
                target.binding.subscriptionCancelBackModalButton.visibility = if (value > 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onRefresh() {
        target as LibraryFragment
        target.viewModel.refresh()
    }
}
