/*
 * Binds a search row that carries a retry callback, together with a horizontal LinearLayoutManager
 * and a scroll listener for its list.
 */
package life.ongo.android.app.adapters.library.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListWithButtonBinding
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.library.LibraryCallback
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibrarySearchHolder(
  val binding: ListWithButtonBinding,
  val clearSearchListener: LibraryCallback,
) : LibraryViewHolder(binding.root) {
  lateinit var libraryViewModel: LibraryViewModel

  val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
  val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      when (newState) { // Indicates the RecyclerView is not currently scrolling.
        RecyclerView.SCROLL_STATE_IDLE -> {
          // When scrolling stops, the first visible position is saved to pendingRequests; it is -1
          // when no item is visible.
          val pendingRequests = layoutManager.findFirstVisibleItemPosition()
          libraryViewModel.pendingRequests = pendingRequests
        }
      }
    }
  }

  init {
    // The view model is fetched here during construction, so it is already set before the scroll
    // listener can fire.
    libraryViewModel = OGApplication.getComponent().libraryViewModelProvider.get()
  }
}
