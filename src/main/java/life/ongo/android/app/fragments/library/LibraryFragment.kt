/*
 * Shows the library catalog as a paged list with search, a duration filter, a downloaded-only mode
 * and pull-to-refresh. The LibraryAdapter belongs to the fragment: it is attached to each new
 * binding in onCreateView and detached in onDestroyView. LiveData observers push either the full
 * or the filtered paged list into it, and keep its loading footer, downloads and injected
 * hardcover up to date. Toolbar callbacks for search, filter, the downloads toggle and retry write
 * into LibraryViewModel, and clearSearch resets all of that state at once. A scroll listener hides
 * the toolbar after a downward drag longer than the toolbar height.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.s
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import library.adapters.LibraryAdapter

import ui.binding.CatalogFilterBinding

import ui.spacing.VerticalSpacingDecoration

import app.factory.AppComponent

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.view.CatalogFilterListener
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibraryFragment : Fragment(), CatalogFilterListener, LibraryCallback {
    lateinit var viewModel: LibraryViewModel

    lateinit var binding: CatalogFilterBinding

    /**
     * Created with the fragment rather than the view, so it outlives view recreation; stable IDs
     * let the list match rows across updates by item ID.
     */
    var adapter: LibraryAdapter = LibraryAdapter(this).apply { setHasStableIds(true) }

    /**
     * Counts vertical scroll within one gesture. With a 150 px toolbar height, drags of +80 and
     * +80 reach 160 and hide the toolbar. After the count resets to 0, a drag of -10 gives -10,
     * which is below 2, and shows the toolbar again. Any count from 2 up to the height changes
     * nothing.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        private var scrolledY = 0
        // Lazy because binding is assigned only in onCreateView, after this listener object has
        // been built.
        private val viewHeight by lazy { binding.root.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height) }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrolledY += dy
            if (scrolledY > viewHeight) binding.toolbar.visibility = View.GONE
            else if (scrolledY < 2) binding.toolbar.visibility =
                View.VISIBLE
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Settling resets the count too, so a fling starts counting again from 0 instead of
            // adding to the drag that launched it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) scrolledY =
                0
        }
    }

    /**
     * The search text goes to setCategoryFilter, not to the query field.
     */
    override fun onSearch(query: String?) {
        viewModel.setCategoryFilter(query)
    }

    override fun onRetryClicked() {
        clearSearch()
    }

    /**
     * Every filter field, including the pending request counter, is reset before refresh() is
     * called. Then the toolbar and the search box are emptied, so the UI matches the cleared
     * state.
     */
    fun clearSearch() {
        viewModel.downloadedOnly = false
        viewModel.query = null
        viewModel.tags = null
        viewModel.pendingRequests = 0
        viewModel.durationFilter = null
        viewModel.categoryFilter = null
        viewModel.refresh()
        s.u0(viewModel.catalogRepository.isSearchFound, false)

        binding.toolbar.reset()
        binding.searchEditText.setText("")
        r_2.z(this)
    }

    override fun onFilterChanged(duration: Int?) {
        viewModel.setDurationFilter(duration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val appComponent =
            OGApplication.AppComponentProvider.getComponent() as AppComponent
        viewModel = appComponent.libraryViewModelProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_library, container, false)
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(binding.searchEditText, this))

        // Empty state listener
        binding.emptyImageView.setOnClickListener { viewModel.refreshPage() }

        binding.refreshLayout.apply {
            val distance =
                binding.root.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
                    .toFloat()
            // Places the refresh spinner relative to the toolbar height: with a 100 px toolbar it
            // starts at 80 px and ends at 125 px.
            setProgressViewOffset(true, (distance / 1.25f).toInt(), (distance * 1.25f).toInt())
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshPage() }
        binding.toolbar.showDownloads = viewModel.downloadedOnly

        // Pull-to-refresh is off in downloaded-only mode. isEnabled is also written by the
        // filterActive observer and by onLoadingChanged, and the most recent write decides.
        binding.refreshLayout.isEnabled = !viewModel.downloadedOnly

        val verticalSpacingDecoration =
            resources.getDimensionPixelSize(R.dimen.catalog_vertical_margin_item_decoration)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            // Only add the decoration and scroll listener once, so they do not multiply on re-entry
            if (itemDecorationCount < 1) {
                addItemDecoration(VerticalSpacingDecoration(verticalSpacingDecoration, true))
                addOnScrollListener(scrollListener)
            }
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@LibraryFragment.adapter
        }

        // Observe paged list
        viewModel.allPagedList.observe(viewLifecycleOwner) { catalogItems ->
            (binding.recyclerView.adapter as LibraryAdapter).submitList(
                itemList = catalogItems,
                callback = {
                    if (viewModel.isLastPage() && viewModel.filterActive.value == false) {
                        // The spinner is stopped here only on the last page and only when
                        // filterActive is exactly false; a null filterActive leaves it running.
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            )
        }

        // Observe paged search list
        viewModel.filteredPagedList.observe(viewLifecycleOwner) { catalogItems ->
            (binding.recyclerView.adapter as LibraryAdapter).submitList(
                itemList = catalogItems,
                callback = {
                    binding.toolbar.setScrollTop()
                })
        }

        // Observe repository loading
        viewModel.catalogRepository.isLoading.observe(viewLifecycleOwner) { loading ->
            if (!((loading ?: false) || viewModel.isLoading.value == true)) {
                // A null loading value counts as false, so the spinner stops only when neither the
                // repository nor the view model reports loading. The loading footer is shown on
                // every page except the last. The hardcover is injected when downloaded-only mode,
                // a category filter or a non-empty query is active.
                binding.refreshLayout.isRefreshing = false
            }

            (binding.recyclerView.adapter as LibraryAdapter).setShowLoading(!viewModel.isLastPage())
            (binding.recyclerView.adapter as LibraryAdapter).setHardcoverInjected(
                viewModel.downloadedOnly || viewModel.categoryFilter != null || viewModel.query?.isNotEmpty() == true
            )
        }

        // A non-empty query shows the toolbar loading bar; a null or empty query hides it.
        viewModel.queryLiveData.observe(viewLifecycleOwner) { search ->
            binding.toolbar.setLoadingBarVisible(!search.isNullOrEmpty())
        }

        // The emitted value is ignored: any change to the tags or to the login state only rebuilds
        // the activity's options menu.
        val invalidateTags: (Any?) -> Unit = { (activity as? OGActivity)?.invalidateOptionsMenu() }
        viewModel.tagsLiveData.observe(viewLifecycleOwner) { invalidateTags(it) }
        AuthUtil.loggedIn.observe(viewLifecycleOwner) { invalidateTags(it) }
        viewModel.filterActive.observe(viewLifecycleOwner) { active ->
            val noActive = !(active ?: false)
            // An active filter disables pull-to-refresh and injects the hardcover, and a null
            // value counts as inactive. Whichever of this observer and the loading observer fires
            // later sets the hardcover flag.
            binding.refreshLayout.isEnabled = noActive
            (binding.recyclerView.adapter as LibraryAdapter).setHardcoverInjected(
                active ?: false
            )
        }

        viewModel.downloads.observe(viewLifecycleOwner) { downloads ->
            (binding.recyclerView.adapter as LibraryAdapter).setDownloads(downloads)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, after onCreateView has assigned binding, so the toolbar's callbacks reach this
        // fragment.
        binding.toolbar.listener = this
        (activity as? OGActivity)?.let { activity ->
            activity.setToolbarContainerVisible(false)
            activity.setBottomNavigationVisible(true)
            // Pans the window instead of resizing it when the soft keyboard opens for the search
            // box.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        x.E("library", null)
    }

    override fun onDestroyView() {
        // Detaching lets the adapter, which lives as long as the fragment, drop its link to the
        // RecyclerView being destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onLoadingChanged(isDownloadOnly: Boolean) {
        // Passes the downloads toggle to the view model and turns pull-to-refresh off while
        // downloaded-only mode is on.
        viewModel.setDownloadedOnly(isDownloadOnly)
        binding.refreshLayout.isEnabled = !isDownloadOnly
    }
}
