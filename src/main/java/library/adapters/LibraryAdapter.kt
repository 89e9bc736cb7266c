/*
 * Drives the library screen list from LibraryItem rows, each carrying a view type. Type 1 is the
 * tag search header, 2 a titled collection with its own horizontal card strip, 3 a single catalog
 * card, and any other number an empty view. Updates are diffed by plain equality, and getItemId
 * turns objectId UUIDs into long ids. onCreateViewHolder and onBindViewHolder must agree on these
 * numbers, since binding picks the holder class by type. The LibraryCallback passed in reaches
 * only the search header holder.
 */
package library.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListWithButtonBinding as ViewCatalogTagSelectorBinding
import app.factory.AppComponent
import logging.ErrorLogger
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.views.CatalogCardBinding
import listing.ItemListAdapter
import viewbinding.LibraryCategoryBinding
import ui.spacing.HorizontalSpacingDecoration
import java.util.UUID
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.CatalogCardViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryActionClickListener
import life.ongo.android.app.adapters.library.holder.LibraryCategoryHolder
import life.ongo.android.app.adapters.library.holder.LibraryItemClickListener
import life.ongo.android.app.adapters.library.holder.LibrarySearchHolder
import life.ongo.android.app.adapters.library.holder.LibraryViewHolder
import life.ongo.android.app.fragments.library.LibraryCallback

class LibraryAdapter(val clearSearchListener: LibraryCallback) : ItemListAdapter<LibraryItem, RecyclerView.ViewHolder>(
    itemCallback
) {
    companion object {
        /**
         * A single stateless callback instance is shared by every adapter.
         */
        private val itemCallback = ItemDiffCallback()
    }

    /**
     * Rows with no objectId (the header, the loading row) get -2L less their view type, and an id
     * that does not parse as a UUID gets -1L, which is RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        // For example, a row of view type 1 without an objectId gets -3L and one of type 0 gets
        // -2L, so neither can clash with the non-negative UUID ids.
        val id = this.getItemAt(position)?.item?.objectId ?: return -2L - getItemViewType(position)
        // Use the most significant bits of the UUID with the sign bit cleared
        return try {
            // The mask keeps every parsed id at zero or above; for example, a UUID whose top bit
            // is set would otherwise yield a negative value.
            UUID.fromString(id).mostSignificantBits and Long.MAX_VALUE
        } catch (e: Exception) {
            // A malformed id is logged and the row falls back to NO_ID instead of throwing out of
            // the layout.
            ErrorLogger.logError(e)
            -1L
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing row reports type 0, which onCreateViewHolder serves with an empty view and
        // onBindViewHolder leaves alone.
        return this.getItemAt(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder to be a LibraryViewHolder. The per-type casts below use
        // as?, so a holder of the wrong class is skipped.
        val holder = viewHolder as LibraryViewHolder
        val item = getItemAt(position)
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            1 -> {
                (holder as? LibrarySearchHolder)?.let {
                    // The tag strip gets a new adapter on each bind from the view model's current
                    // tags, or an empty list when there is no value yet.
                    val data = it.libraryViewModel.tagsLiveData.value ?: listOf()
                    val tagAdapter = CommunityTagAdapter(data)
                    val spacing = it.binding.root.context.resources.getDimensionPixelSize(R.dimen.very_small_margin)

                    it.binding.recyclerView.apply {
                        setHasFixedSize(true)
                        adapter = tagAdapter

                        // A rebound holder keeps its decorations and listeners, so the count check
                        // adds spacing and the scroll listener only once. Without it, the gaps
                        // would widen on every bind.
                        if (itemDecorationCount < 1) {
                            addItemDecoration(HorizontalSpacingDecoration(spacing))
                            addOnScrollListener(it.scrollListener)
                        }

                        layoutManager = it.layoutManager
                        val pendingRequests = it.libraryViewModel.pendingRequests
                        // Any positive pendingRequests count is used as the position the tag strip
                        // scrolls to.
                        if (pendingRequests > 0) {
                            this.scrollToPosition(pendingRequests)
                        }
                    }

                    val isSearchFound = it.libraryViewModel.catalogRepository.isSearchFound.value ?: false
                    // The search state shows only when isSearchFound is true and hasNoFilters() is
                    // false. For example, a found search with no filters keeps it hidden and lets
                    // the row wrap its content, while a shown state makes the row fill its
                    // parent's height.
                    val isSearchVisible = isSearchFound && !it.libraryViewModel.hasNoFilters()
                    val buttonVisibility = if (isSearchVisible) View.VISIBLE else View.GONE
                    it.binding.librarySearchState.visibility = buttonVisibility
                    it.binding.root.layoutParams
                        .height = if (isSearchVisible) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

                    it.binding.actionButton.setOnClickListener(LibraryActionClickListener(it, 0))
                }
            }

            2 -> {
                if (item != null) {
                    // A collection row with no item is left as it was.
                    val holderData = item.item ?: return
                    (holder as? LibraryCategoryHolder)?.run {
                        viewModel = (OGApplication.getAppComponent() as AppComponent).libraryViewModelProvider.get()
                        val data = holderData.items ?: listOf()
                        // A new child adapter is built on every bind, so the strip always matches
                        // this row's items; a null item list shows an empty strip.
                        val childAdapter = CatalogItemAdapter(data)

                        (binding.titleView as TextView).text = holderData.title
                        (binding.recyclerView as RecyclerView).apply {
                            setHasFixedSize(true)
                            adapter = childAdapter

                            if (itemDecorationCount < 1) {
                                val spacing = (binding.rootView as LinearLayout).context.resources.getDimensionPixelSize(
                                    R.dimen
                                        .very_small_margin
                                )
                                addItemDecoration(HorizontalSpacingDecoration(spacing))
                            }

                            // A fresh horizontal layout manager is attached on each bind, so the
                            // strip starts again at its first card.
                            layoutManager = LinearLayoutManager(
                                (binding.rootView as LinearLayout).context,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                        }

                        (binding.seeAllButton as TextView).setOnClickListener(LibraryItemClickListener(holderData, this, 0))
                    }
                }
            }

            3 -> {
                // Single cards are bound with false, whereas CatalogItemAdapter passes true for
                // cards inside a collection.
                val holderData = item?.item ?: return
                (holder as? CatalogCardViewHolder)?.bind(holderData, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeInt: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (typeInt) {
            1 -> {
                val binding = DataBindingUtil.inflate<ViewCatalogTagSelectorBinding>(
                    layoutInflater,
                    R.layout.view_catalog_tag_selector,
                    parent,
                    false
                )
                LibrarySearchHolder(binding, clearSearchListener)
            }

            2 -> {
                // With no parent given, layout_ attributes on the layout's root view are not
                // applied.
                val view = layoutInflater.inflate(R.layout.view_catalog_tag_collection, null, false)
                // Bind the collection views by hand, reporting the first one that is missing
                var missingId = R.id.catalogCollectionRecyclerView
                val recyclerView = x.o(R.id.catalogCollectionRecyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.catalogCollectionSeeAllButton
                    val seeAllButton = x.o(R.id.catalogCollectionSeeAllButton, view) as TextView?
                    if (seeAllButton != null) {
                        missingId = R.id.catalogCollectionTitle
                        val titleView = x.o(R.id.catalogCollectionTitle, view) as TextView?
                        if (titleView != null) {
                            // The root must be a LinearLayout, or this cast throws.
                            val binding = LibraryCategoryBinding(view as LinearLayout, recyclerView, seeAllButton, titleView)
                            return LibraryCategoryHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val binding = CatalogCardBinding.inflate(layoutInflater)
                CatalogCardViewHolder(binding)
            }

            else -> LibraryViewHolder(View(parent.context))
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<LibraryItem>() {
        override fun areItemsTheSame(oldItem: LibraryItem, newItem: LibraryItem): Boolean {
            // Rows match only when fully equal, so DiffUtil treats any changed row as a removal
            // plus an insertion, never an in-place change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LibraryItem, newItem: LibraryItem): Boolean {
            return oldItem == newItem
        }
    }
}
