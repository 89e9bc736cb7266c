/*
 * Lists home notifications with pull-to-refresh, a status message and a mark-all-read menu action.
 * onCreateView gets HomeViewModel and builds a HomeNotificationsAdapter from the home repository.
 * It hands the adapter the status TextView, then observes the loading, unread and notification
 * LiveData. The notifications observer passes each new list to the adapter. The menu item calls
 * markAllNotificationsAsRead. onViewCreated hides the toolbar logo and bottom navigation, which
 * HomeFragment.onResume turns back on.
 */
package life.ongo.android.app.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.factory.AppComponent

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.HomeViewModel

import logging.ErrorLogger

import notifications.HomeNotificationsAdapter

class HomeNotificationsFragment : Fragment() {
    lateinit var viewModel: HomeViewModel

    lateinit var notificationsAdapter: HomeNotificationsAdapter

    /**
     * These fields are nullable because findViewById may find no matching view, and every use goes
     * through a safe call.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var statusTextView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val appComponent = OGApplication.AppComponentProvider.getComponent() as AppComponent
        viewModel = appComponent.homeViewModelProvider.get()

        notificationsAdapter = HomeNotificationsAdapter(appComponent.homeRepositoryProvider.get())

        val rootView = inflater.inflate(R.layout.fragment_home_notifications, container, false)
        rootView.findViewById<RecyclerView>(R.id.homeNotificationsRecyclerView)?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@HomeNotificationsFragment.context)
            adapter = notificationsAdapter
        }
        swipeRefreshLayout = rootView.findViewById(R.id.homeNotificationsSwipeRefresh)
        swipeRefreshLayout?.setOnRefreshListener { viewModel.refresh() }
        statusTextView = rootView.findViewById(R.id.homeNotificationsStatusTextView)
        // The adapter keeps this same TextView, and the loading observer below writes its text, so
        // a single view holds both status messages.
        notificationsAdapter.statusView = statusTextView

        // Observers
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            swipeRefreshLayout?.isRefreshing = isLoading
            // Only two texts exist: the loading text while loading, and the no-new-notifications
            // text otherwise, whether or not the list actually has items.
            statusTextView?.text = if (isLoading) {
                "Loading notifications.."
            } else {
                "No new notifications!"
            }
        }

        viewModel.hasUnreadNotifications.observe(viewLifecycleOwner) { hasUnread ->
            if (hasUnread) {
                // Only a true emission clears the view model's hasNewNotifications flag while this
                // screen observes; a false emission leaves the flag unchanged.
                viewModel.hasNewNotifications = false
            }
        }

        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            notificationsAdapter.updateNotificationsList(notifications)
        }

        setHasOptionsMenu(true)

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home_notifications, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuHomeMarkAllRead) {
            viewModel.markAllNotificationsAsRead()
            true
        } else {
            // Unknown items are logged and return false, so other handlers can still take them.
            ErrorLogger.tree.e("Home: Unhandled menu item!")
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.let { activity ->
            activity.setToolbarLogoVisible(false)
            activity.setBottomNavigationVisible(false)
            activity.setToolbarContainerVisible(true)
        }
    }
}
