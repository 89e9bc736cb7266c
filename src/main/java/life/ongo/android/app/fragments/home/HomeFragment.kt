/*
 * Shows the home screen: a list of cards from HomeViewModel, with pull-to-refresh, an error view
 * with a reload button, and a notifications entry in the options menu. onCreateView gets the view
 * model and binding, wires the listeners and LiveData observers, and only then enables the options
 * menu. The cards observer chooses between the list and the error view. The unread-count observer
 * invalidates the menu, so onCreateOptionsMenu picks the unread or the plain variant. onResume and
 * onPause switch the host OGActivity chrome, and for two listed communities the Intercom launcher,
 * on and off again in matching pairs.
 */
package life.ongo.android.app.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import ui.binding.HomeBaseBinding

import app.factory.AppComponent

import io.intercom.android.sdk.Intercom

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.viewmodels.HomeViewModel

import listeners.TitleChangeListener

import logging.ErrorLogger

class HomeFragment : Fragment(), TitleChangeListener {
    lateinit var viewModel: HomeViewModel

    lateinit var binding: HomeBaseBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The unread menu is used whenever the count is not exactly 0: a count of 3, or a null
        // count that has not loaded yet, both give menu_home_unread, and only 0 gives menu_home.
        inflater.inflate(if (viewModel.unreadNotificationCount.value.let { it == null || it != 0 }) R.menu.menu_home_unread else R.menu.menu_home, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val appComponent: AppComponent = (OGApplication.AppComponentProvider.getComponent() as AppComponent)
        viewModel = appComponent.homeViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        // Setup recycler-view
        bindRecyclerView(binding.homeRecyclerView)

        // Listeners
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.errorReload.setOnClickListener{ viewModel.refresh() }

        // Observers
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefresh.isRefreshing = isLoading == true
        }

        // A null card list is treated as a failed load: showError swaps the list for the error
        // container, and any non-null list, even an empty one, shows the list.
        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            showError(cards == null)
            // Each emission replaces the adapter with a new HomeAdapter holding the latest cards,
            // instead of updating the existing adapter.
            binding.homeRecyclerView.adapter = HomeAdapter(viewModel, this).apply { submitList(cards) }
        }

        viewModel.unreadNotificationCount.observe(viewLifecycleOwner) {
            // Rebuilding the menu makes onCreateOptionsMenu run again and re-read the count, which
            // swaps between the unread and the plain menu.
            activity?.invalidateOptionsMenu()
        }

        // Asks for a fresh unread count once each time the view is created; the result arrives
        // through the observer above.
        viewModel.updateUnreadNotificationCount()

        // Enabled last, after viewModel is assigned, because onCreateOptionsMenu reads the
        // lateinit viewModel and would throw if the menu were built earlier.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuHomeNotifications) {
            // Builds a direction from the action ID that leads to the notifications fragment and
            // passes it, with m_2.C(this), to r0_2.j.
            r0_2.j(m_2.C(this), ActionOnlyNavDirections(R.id.action_homeFragment_to_homeNotificationsFragment))
            true
        } else {
            // Any other item is logged and false is returned, so other handlers, such as the
            // activity, can still process it.
            ErrorLogger.tree.e("Home: Unhandled menu item!")
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        x.E("home", null)
    }

    private fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // The Intercom launcher is only shown for these communities
        if (OGCommunityManager.communityId in arrayOf("com.examplecoach.rebuild-yourself", "com.therunexperience")) {
            // The launcher is shown here and hidden again in onPause for the same community IDs,
            // so it is visible only while this screen is resumed.
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
        }
        (activity as? OGActivity)?.let { activity ->
            activity.setCommunityFabVisible(true)

            // The explicit CharSequence? cast selects the setTitle(CharSequence) overload rather
            // than setTitle(Int), which clears the title text.
            activity.supportActionBar?.setTitle(null as CharSequence?)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

            // Turns back on the logo and bottom navigation that HomeNotificationsFragment hides
            // when it is shown.
            activity.setToolbarLogoVisible(true)
            activity.setBottomNavigationVisible(true)
            activity.setToolbarContainerVisible(true)

            activity.setupBottomNavigation(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (OGCommunityManager.communityId in arrayOf("com.examplecoach.rebuild-yourself", "com.therunexperience")) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        }
        (activity as? OGActivity)?.let { activity ->
            activity.setCommunityFabVisible(false)
        }
    }

    override fun onTitleChanged(title: String) {
        r_2.G(this, title)
    }

    fun showError(error: Boolean) {
        // The list and the error container are always in opposite states: true hides the list and
        // shows the error, and false does the reverse.
        binding.homeRecyclerView.visibility = if (error) View.GONE else View.VISIBLE
        binding.homeErrorContainer.visibility = if (error) View.VISIBLE else View.GONE
    }
}
