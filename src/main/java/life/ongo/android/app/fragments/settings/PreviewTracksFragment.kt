/*
 * Shows a searchable list of catalog tracks. onCreateView gets a CatalogSearchViewModel, sets up
 * the RecyclerView with a LibraryAdapter, and observes the view model's tracks, events, loading
 * and search-active state against the view lifecycle. User input reaches viewModel.load with a
 * query through pull-to-refresh, the keyboard search action and the close button. The resulting
 * tracks come back through the tracks LiveData into adapter.submitList. onViewCreated hides the
 * host activity's toolbar and bottom navigation.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.activity.s
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import library.adapters.LibraryAdapter

import ui.binding.TrackPreviewBinding

import ui.spacing.VerticalSpacingDecoration

import app.factory.AppComponent as AppComponentImpl

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryCallback
import life.ongo.android.app.viewmodels.CatalogSearchViewModel

class PreviewTracksFragment: Fragment(), LibraryCallback {
    lateinit var binding: TrackPreviewBinding
    lateinit var viewModel: CatalogSearchViewModel
    /**
     * Created with the fragment itself as its LibraryCallback; stable ids are enabled in init,
     * before the adapter is attached to any RecyclerView.
     */
    val adapter = LibraryAdapter(this)

    init {
        adapter.setHasStableIds(true)
    }

    companion object {
        /**
         * The event value that triggers a load with the current search query.
         */
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = (OGApplication.getComponent() as AppComponentImpl).catalogSearchViewModelProvider.get()
        binding = TrackPreviewBinding.inflate(inflater)
        val margin = resources.getDimensionPixelSize(R.dimen.catalog_vertical_margin_item_decoration)
        binding.trackRecyclerView.run {
            // The guard stops a second spacing decoration from being added when the RecyclerView
            // already has one.
            if (itemDecorationCount < 1) {
                addItemDecoration(VerticalSpacingDecoration(margin, true))
            }
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PreviewTracksFragment.adapter
        }
        // Tying observers to viewLifecycleOwner stops their updates once the view is destroyed.
        viewModel.tracks.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            // Any other value, including null, matches no branch and does nothing.
            when (it.getContentIfNotHandled()) {
                INITIAL_STATE -> viewModel.load(viewModel.searchQuery)
            }
        }
        val swipeDistanceForRefresh = binding.root.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height).toFloat()
        binding.swipeRefresh.apply {
            // With a toolbar height of 56 px the spinner starts at 44 px (44.8 truncated) and ends
            // at 70 px.
            setProgressViewOffset(
                true,
                (swipeDistanceForRefresh / 1.25f).toInt(),
                (swipeDistanceForRefresh * 1.25f).toInt()
            )
            setOnRefreshListener {
                viewModel.load(viewModel.searchQuery)
            }
        }
        val loadingObserver = Observer<Boolean> { isLoading ->
            binding.swipeRefresh.isRefreshing = isLoading
        }
        binding.searchEditText.apply {
            // Restores the query kept in the view model when the view is recreated; without one
            // the field starts empty.
            setText(
                when (viewModel.hasSearchQuery()) {
                true -> viewModel.searchQuery
                false -> ""
            })
        }
        s.u0(viewModel.searchActive, viewModel.hasSearchQuery())
        // Mirrors the repository's loading flag onto the refresh spinner.
        viewModel.catalogRepository.isLoading.observe(viewLifecycleOwner, loadingObserver)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Pull-to-refresh works only while the field is empty, so typing "a" disables it.
                binding.swipeRefresh.isEnabled = (s?.length ?: 0) == 0
                // Shows the remove-search icon while there is text, otherwise the close icon; the
                // close icon is loaded without a theme.
                binding.searchCloseButton.setImageDrawable(
                    if (s?.isNotEmpty() == true) ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.ic_45_toolbar_remove_search,
                        binding.root.context.theme
                    )
                    else ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.ic_45_toolbar_close,
                        null
                    )
                )
            }
        })
        val text = binding.searchEditText
        text.setOnEditorActionListener { _, i, _ ->
            var result = false
            // Only the IME search action loads the typed text; other actions return false so
            // default handling goes on.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.load(text.text.toString())
                result = true
            }
            result
        }
        viewModel.searchActive.observe(viewLifecycleOwner) { active ->
            binding.goBackButton.isVisible = !active
        }
        binding.searchCloseButton.setOnClickListener {
            // With text present, the button clears the field and reloads with an empty query; with
            // an empty field it navigates to trackSelectFragment.
            if (text.text.isNotEmpty()) {
                text.setText("")
                viewModel.load("")
            } else {
                findNavController().navigate(R.id.trackSelectFragment)
            }
        }
        binding.goBackButton.setOnClickListener {
            // Finishes the whole host activity rather than popping this fragment.
            activity?.finish()
        }
        return binding.root
    }

    /**
     * Retry has no behaviour on this screen.
     */
    override fun onRetryClicked() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setToolbarContainerVisible(false)
            setBottomNavigationVisible(false)
        }
    }
}
