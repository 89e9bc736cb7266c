/*
 * Builds the community search screen and connects its widgets to a search view model taken from
 * the app component. Each filter change (query, public, private, sort) writes its value into the
 * view model and then calls refresh. Results, loading state and the sort value flow back through
 * observers. The query watcher is created with this fragment and reads its binding and view model,
 * so both must be assigned here before any text change reaches it.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import community.adapters.CommunitySearchAdapter
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.CommunitySearchBinding
import com.google.android.material.checkbox.MaterialCheckBox
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.CommunitySearchViewModel

class CommunitySearchFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: CommunitySearchBinding
    val adapter = CommunitySearchAdapter()
    private val queryEditTextWatcher = CommunitySearchQueryWatcher(this)
    internal lateinit var viewModel: CommunitySearchViewModel

    /**
     * @override method
     * Initialize the fragment
     * @param   inflater                The layout inflater
     * @param   container               The parent of the layout
     * @param   savedInstanceState      The state of the bundle
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is fetched before the binding is wired, because the listeners and the
        // restore block below read it.
        viewModel = (OGApplication.getComponent() as AppComponent).communityProfileProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_search, container, false)
        binding.apply {

            searchInput.apply {
                setOnEditorActionListener(CommunitySearchEditorActionListener(this, this@CommunitySearchFragment))
                addTextChangedListener(queryEditTextWatcher)
            }
            clearButton.setOnClickListener {
                (searchInput as EditText).text = null
            }
            // A pull to refresh repeats the current search with the filters already stored in the
            // view model.
            swipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }
            resultsList.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(root.context)
                adapter = this@CommunitySearchFragment.adapter
            }
            publicCheckBox.setOnClickListener {
                // Each checkbox stores its own flag and then refreshes, so the two filters stay
                // independent.
                viewModel.showPublic = (it as MaterialCheckBox).isChecked
                viewModel.refresh()
            }
            privateCheckBox.setOnClickListener {
                viewModel.showPrivate = (it as MaterialCheckBox).isChecked
                viewModel.refresh()
            }
            sortLabel.setOnClickListener {
                val possibleValues = arrayOf(1, 2, 3)
                // The next value is taken from the index one past the current value, not from the
                // current value's index: 1 gives index 2, value 3; 3 gives index 4 % 3 = 1, value
                // 2; 2 gives index 0, value 1. The label therefore cycles 1, 3, 2.
                viewModel.pageNumber = possibleValues[(viewModel.pageNumber + 1) % possibleValues.size]
                showSort(sortLabel, viewModel.pageNumber)
                viewModel.refresh()
            }

            // Copies the values held by the view model back into the widgets. Setting the query
            // text fires the watcher added above, which schedules its delayed search.
            viewModel.run {
                if (!searchQuery.isNullOrEmpty()) {
                    searchInput.setText(searchQuery)
                }
                publicCheckBox.isChecked = showPublic
                privateCheckBox.isChecked = showPrivate
                showSort(sortLabel, pageNumber)
            }
        }

        // Observing with the view's lifecycle owner stops updates once the view is destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // The spinner follows the repository's loading flag, so it also shows for searches started
        // by the watcher or by the checkboxes.
        viewModel.communityRepository.isLoading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.pageNumberData.observe(viewLifecycleOwner) { pageNumber ->
            val possibleValues = arrayOf(1, 2, 3)

            /**
             * If the page number does not exist in the possible values array, then we return the latest
             */
            if (!possibleValues.contains(pageNumber)) {
                // A value outside 1 to 3 is reset to 1, the value that showSort labels as latest.
                viewModel.pageNumber = 1
            }
        }

        return binding.root
    }

    /** Names the sort on its label; any other value leaves the label as set in the layout. */
    private fun showSort(sortLabel: TextView, pageNumber: Int) {
        when (pageNumber) {
            1 -> R.string.community_search_sort_latest
            2 -> R.string.community_search_sort_popular
            3 -> R.string.community_search_sort_commented
            else -> null
        }?.let {
            sortLabel.setText(it)
        }
    }

    /**
     * @override method
     * Update the activity's toolbar and navigation visibility
     * @param   view                The root view of the fragment
     * @param   savedInstanceState  The state of the bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.run {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(false)
            setToolbarContainerVisible(true)
        }
    }
}
