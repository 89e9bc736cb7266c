/*
 * Shows the community feed as a swipe-to-refresh list and keeps its rows in step with edits made
 * elsewhere. onCreateView gets the view model and session preferences from the application
 * component, inflates the binding and subscribes to view-model live data. Those subscriptions
 * refill the adapter, drive the refresh spinner and patch single feed items in place.
 * onViewCreated relies on the binding and preferences set in onCreateView. The menu and the click
 * callbacks lead to search, a payment screen, profiles, editing and entity detail.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import community.adapters.CommunityFeedAdapter
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.CommunityBinding
import app.factory.AppComponent
import kohii.v1.core.MemoryMode
import kohii.v1.exoplayer.Kohii
import kotlin.Pair
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.datasources.community.CommunityEntityParams
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.utils.AuthUtil
import prefs.SessionPreferences

class CommunityFragment : CommunityBaseFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it, so it must not run before the view is
     * inflated.
     */
    private lateinit var binding: CommunityBinding

    /**
     * Built with this fragment for both constructor arguments; observers below feed it lists and
     * ask it to redraw single positions.
     */
    val adapter = CommunityFeedAdapter(this, this)

    private lateinit var iPref: SessionPreferences

    /**
     * Sends the same event with null parameters on every onScrolled callback, so a single fling
     * can produce many events.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            x.D("community-feed-scroll", null)
        }
    }

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appComponent = (OGApplication.component as AppComponent)
        // Must be set before the observers below, which all read from viewModel.
        viewModel = appComponent.communityViewModelProvider.get()
        iPref = appComponent.configProvider.get()

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_community, container, false
        )

        // A pull only invalidates the feed source; the spinner is turned off by the loading
        // observer, not here.
        binding.swipeRefresh.setOnRefreshListener { viewModel.invalidateFeedSource() }

        binding.communityRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommunityFragment.adapter
            isNestedScrollingEnabled = true
            setHasFixedSize(false)
            setBackgroundColor(context.getColor(R.color.onboardingBackground))
            addOnScrollListener(scrollListener)
        }

        viewModel.feedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.postDetailList.observe(viewLifecycleOwner) { }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        // A triple of (position, index, entity). A null entity means the child at index was
        // removed, otherwise it replaces that child. Nothing happens unless position is at least
        // 1.
        viewModel.entityIndexUpdate.observe(viewLifecycleOwner) { triple ->
            if (triple != null) {
                val position = triple.first
                val index = triple.second
                val entity = triple.third
                if (position != null && index != null && position - 1 >= 0) {
                    // Adapter items sit one below the observed position: position 3 reads item 2,
                    // yet notifyItemChanged gets the raw 3.
                    val feedResult = adapter.getItem(position - 1)
                    if (entity == null) {
                        if (feedResult is OGCommunityFeedPostResult) {
                            // Removal case, for example commentCount 5 and index 1 gives count 4
                            // and a copied list without element 1. The copy is assigned back, not
                            // edited in place.
                            val updatedCommentCount = (feedResult.post.commentCount - 1)
                            feedResult.post.commentCount = updatedCommentCount
                            feedResult.post.comments =
                                ArrayList(feedResult.post.comments).also {
                                    it.removeAt(index)
                                }
                        }
                        if (feedResult is OGCommunityFeedQuestionResult) {
                            val updatedCommentCount = (feedResult.question.answerCount - 1)
                            feedResult.question.answerCount = updatedCommentCount
                            feedResult.question.answers =
                                ArrayList(feedResult.question.answers).also {
                                    it.removeAt(index)
                                }
                        }
                    } else {
                        // Replacement writes into the existing list in place; a type mismatch
                        // between entity and feed item silently does nothing.
                        if (entity is OGCommunityComment) {
                            (feedResult as? OGCommunityFeedPostResult)?.post?.comments
                                ?.set(index, entity)
                        }
                        if (entity is OGCommunityAnswer) {
                            (feedResult as? OGCommunityFeedQuestionResult)
                                ?.question?.answers
                                ?.set(index, entity)
                        }
                    }
                    // The item object was changed in place, so the adapter is told to rebind that
                    // row explicitly.
                    adapter.notifyItemChanged(position)
                }
            }
        }

        viewModel.selectedEntityUpdate.observe(viewLifecycleOwner) { pair ->
            val position = pair.first
            val entity = pair.second
            // -1 is the "no position" value onReport sends, and position 0 is also skipped because
            // it has no item at position - 1.
            if (position != null && position != -1 && entity != null && position - 1 != -1) {
                val feedResult = adapter.getItem(position - 1)
                if (feedResult != null) {
                    // The whole post or question on the matching feed item is swapped for the new
                    // entity; other combinations are ignored.
                    if (entity is OGCommunityPost) {
                        (feedResult as? OGCommunityFeedPostResult)?.post = entity
                    }
                    if (entity is OGCommunityQuestion) {
                        (feedResult as? OGCommunityFeedQuestionResult)?.question = entity
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        }

        setHasOptionsMenu(true)

        return binding.root
    }

    /**
     * Only loggedIn == true picks the premium menu; false or null both give the regular one.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(
        when (AuthUtil.loggedIn.value) {
            true -> R.menu.menu_community_premium
            else -> R.menu.menu_community
        }, menu
    )

    /**
     * Handle events triggered from menu
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both menu variants share this handling, so the search item works whichever menu was
            // inflated.
            R.id.menuCommunitySearch, R.id.menuCommunitySearchPremium -> {
                x.D("community-feed-pressed-search", null)
                var navDirections: NavDirections =
                    ActionOnlyNavDirections(R.id.action_communityFragment_to_communitySearchFragment)
                // The paywall replaces search only when the current community allows payments and
                // loggedIn is exactly false; a null login value goes straight to search. The
                // search directions are passed along with the COMMUNITY_SEARCH context.
                if (OGCommunityManager.current?.allowPayments == true && AuthUtil.loggedIn.value == false) {
                    navDirections = CommunityFragmentDirections.ActionCommunityFragmentToCommunityPaymentFragment(
                        e_2.v(navDirections), PaywallContext.COMMUNITY_SEARCH.context, false
                    )
                }
                m_2.C(this).navigate(navDirections)
                // Returning true marks the item handled; unknown items return false.
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(true)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Registers this fragment with Kohii at MemoryMode.HIGH and adds the feed list as a
        // bucket.
        Kohii[this].register(this, MemoryMode.HIGH).addBucket(binding.communityRecyclerView)
        if (iPref.shouldShowSearchTip()) {
            // The flag is cleared before navigating, so the tip dialog appears once even if this
            // view is created again.
            iPref.setShouldShowSearchTip(false)
            m_2.C(this).navigate(
                R.id.action_communityFragment_to_communityInfoTipDialogFragment,
                Bundle().apply {
                    // These string keys must match what the tip dialog reads.
                    this.putString("Arg : Title", getString(R.string.community_tip_search_title))
                    this.putString("Arg : Message", getString(R.string.community_tip_search_message))
                }
            )
        }
    }

    override fun onOwnerClicked(userId: String?) =
        m_2.C(this).navigate(
            R.id.action_communityFragment_to_profileFragment,
            Bundle().apply {
                // userId may be null and is stored as given.
                this.putString("Arg : User Id", userId)
            },
            e_2.E()
        )

    override fun onResume() {
        super.onResume()

        // Runs on every resume: one fresh params object goes to both detail factories, and their
        // current data sources, if any exist, are invalidated.
        val entityParams = CommunityEntityParams()
        viewModel.communityPostDetailDataSourceFactory
            .apply { params = entityParams }
            .dataSource?.invalidate()
        viewModel.communityQuestionDetailDataSourceFactory
            .apply { params = entityParams }
            .dataSource?.invalidate()
    }

    override fun onEdit(entityId: String?, entityType: String?) =
        m_2.C(this).navigate(CommunityFragmentDirections.ActionCommunityFragmentToCommunityVideoFragment(entityId, entityType))

    override fun onReport(entityId: String, entityType: String?, position: Int?) {
        // Only "newsfeed-story" (mapped to "newsfeed_story") and "question" produce params; any
        // other type leaves params null.
        val params = (
                when (entityType) {
                    "newsfeed-story" -> "newsfeed_story"
                    "question" -> {
                        "question"
                    }
                    else -> null
                })?.let {
            s.m0(Pair(it, entityId))
        }
        // The analytics event name follows the same two types; for any other type no event is
        // sent.
        when (entityType) {
            "newsfeed-story" -> "community-feed-select-post"
            "question" -> "community-feed-select-question"
            else -> null
        }?.let {
            x.D(it, params)
        }
        // A null position becomes -1, and the entity is null, so the selectedEntityUpdate observer
        // skips this pair.
        s.u0(viewModel.selectedEntityUpdate, Pair(position ?: -1, null))

        // entityType!! throws if the type is null, after the analytics steps above have already
        // run.
        r0_2.j(m_2.C(this), CommunityFragmentDirections.ActionCommunityFragmentToCommunityEntityFragment(entityId, entityType!!))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
