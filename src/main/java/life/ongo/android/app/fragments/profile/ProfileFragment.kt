/*
 * Shows a user's profile header and paged timeline, either for the signed-in user when no
 * ARG_USER_ID argument is given or for another user by id. onCreateView takes the view models from
 * the app component, drops a cached profile that belongs to a different user, and wires up the
 * refresh layout and the list. It then observes the ProfileViewModel's live data and starts a
 * non-forced load. Each profile update refills the adapter header and rebuilds the options menu,
 * whose title shows the loaded user's name on another user's profile. Timeline rows call back
 * through ProfileItemListener to delete items or open other profiles.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.dispatch.FragmentCallback
import app.factory.AppComponent
import logging.ErrorLogger
import support.SupportUtil
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.profile.holder.ProfileItemListener
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.viewmodels.CommunityViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import profile.timeline.ProfileTimelineAdapter
import ui.binding.RefreshListBinding

/**
 * [ProfileFragment] shows a [OGUser]'s data and timeline.
 * Called with no arguments loads data for the current user.
 */
class ProfileFragment : Fragment(), ProfileItemListener {

    /**
     * Set in onCreateView from the app component; reading any of these lateinit fields earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profileViewModel: ProfileViewModel
    lateinit var communityViewModel: CommunityViewModel
    lateinit var supportUtil: SupportUtil
    lateinit var binding: RefreshListBinding

    /**
     * Built once per fragment, so it outlives each recreated view; the fragment gets the row
     * callbacks as its listener.
     */
    val adapter = ProfileTimelineAdapter().apply { listener = this@ProfileFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-empty user id means another user's profile and sets compact to true; a missing or
        // empty id leaves it false.
        adapter.compact = !arguments?.getString(ARG_USER_ID).isNullOrEmpty()
    }

    override fun onResume() {
        super.onResume()
        (activity as? OGActivity)?.setCommunityFabVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException if the application component is not an AppComponent.
        val component = (OGApplication.getComponent() as AppComponent)
        this.profileViewModel = component.profileViewModelProvider.get()
        this.communityViewModel = component.communityViewModelProvider.get()
        this.supportUtil = component.subscriptionProvider.get()

        val userId = arguments?.getString(ARG_USER_ID)

        // Clear the current timeline if we're loading a new user.
        profileViewModel.run {
            // Keeps the cached profile when no id was passed and either nobody is signed in or the
            // cached user is the signed-in one. For example, with signed-in id "a" and cached user
            // "a" it returns early, but with cached user "b" it falls through and clears.
            if (userId.isNullOrEmpty() &&
                (OGUser.getCurrentUserId() == null ||
                    profileResponse.value?.user?.objectId == OGUser.getCurrentUserId())
            ) {
                return@run
            }

            // With no id passed, userId is null or empty, so a cached user with a real id is
            // cleared here. For another user, a cached profile with a different id is cleared so
            // the old header and timeline are not shown while the new one loads.
            if (userId != profileResponse.value?.user?.objectId) {
                profileTimelineDataSourceFactory.userId = ""
                // Invalidates the current data source, if one exists, so the paging library stops
                // serving the old timeline.
                profileTimelineDataSourceFactory.dataSource?.invalidate()
                profileResponse.value = null
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // Pull-to-refresh forces a reload, unlike the first load further down, which passes
        // forceRefresh = false.
        binding.refreshLayout.setOnRefreshListener {
            // Reload the profile info.
            if (userId.isNullOrEmpty()) {
                profileViewModel.loadLoggedInUserProfile(forceRefresh = true)
            } else {
                profileViewModel.loadUserProfile(userId, forceRefresh = true)
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(binding.recyclerView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
                // Returns child views to the shared pool when the RecyclerView is detached from
                // the window.
                recycleChildrenOnDetach = true
            }
            adapter = this@ProfileFragment.adapter
            setHasFixedSize(false)
        }

        profileViewModel.apply {
            profileResponse.observe(viewLifecycleOwner) {
                // A cleared response clears the adapter's header.
                adapter.profileResponse = it
                adapter.notifyDataSetChanged()
                // Rebuild the menu so the title picks up the loaded user.
                activity?.invalidateOptionsMenu()
            }
            pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
            // The spinner follows the view model's loading flag, so it also shows during the first
            // load, not only after a pull.
            isLoading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it }
            // The report's outcome is shown as a snackbar.
            reportSucceeded.observe(viewLifecycleOwner, FragmentCallback(this@ProfileFragment, 8))
            blockResult.observe(viewLifecycleOwner) { }

            if (userId.isNullOrEmpty()) {
                loadLoggedInUserProfile(forceRefresh = false)
            } else {
                loadUserProfile(userId, forceRefresh = false)
            }
        }

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }

        OGUser.getCurrentUserId().let {
            // Sends the signed-in user id, or an empty string when nobody is signed in.
            x.E("user-profile", mapOf("user" to (it ?: "")))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reads the argument again, so the menu choice follows the same rule as the compact
        // setting in onCreate.
        val userId = arguments?.getString(ARG_USER_ID)

        if (userId.isNullOrEmpty()) {
            inflater.inflate(R.menu.menu_profile_user, menu)
        } else {
            inflater.inflate(R.menu.menu_profile, menu)

            // The profile may not be loaded on the first call; the title is set once the
            // profileResponse observer invalidates the menu and this runs again.
            val user = profileViewModel.profileResponse.value?.user
            user?.fullName?.let { (activity as? OGActivity)?.supportActionBar?.title = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuProfileSettings -> {
                x.D("profile-settings-pressed", null)
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToSettingsFragment()
                )
            }

            R.id.menuProfileReport -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.community_report_dialog_title)
                    .setItems(R.array.community_report_reasons, ReportReasonClickListener(this))
                    .setNegativeButton(R.string.cancel, ProfileDialogClickListener())
                    .create()
                    .show()
            }

            R.id.menuProfileBlock -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.community_block_dialog_title)
                    .setMessage(R.string.community_block_dialog_message)
                    .setPositiveButton(R.string.block, BlockUserClickListener(this))
                    .setNegativeButton(R.string.cancel, ProfileDialogClickListener())
                    .create()
                    .show()
            }

            R.id.menuProfileHelp -> {
                x.D("profile-help-pressed", null)
                supportUtil.openSupport(activity)
            }

            else -> {
                // Unknown ids return false so that other handlers may take the item; every handled
                // branch falls through to return true.
                ErrorLogger.logger.e("Profile: Unhandled menu item!")
                return false
            }
        }

        return true
    }

    override fun onItemDeleteRequested(item: OGObject?, type: OGSyncType) {
        // context is null once the fragment is detached, and then no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.profile_item_delete_title)
                .setMessage(R.string.profile_item_delete_message)
                .setPositiveButton(R.string.profile_item_delete_title, DeleteItemClickListener(item, type, it))
                .setNegativeButton(R.string.cancel, ProfileOptionClickListener(0))
                .create()
                .show()
        }
    }

    override fun openUserProfile(userId: String?) {
        r_2.G(this, userId)
    }

    companion object {
        /**
         * Key for the user id argument; an absent or empty value selects the signed-in user.
         */
        const val ARG_USER_ID = "Arg : User Id"
    }
}
