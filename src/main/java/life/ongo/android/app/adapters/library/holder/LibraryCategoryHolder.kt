/*
 * Holds a category row's binding and a viewModel that must be assigned before a kind 0 item click
 * reads it.
 */
package life.ongo.android.app.adapters.library.holder

import viewbinding.LibraryCategoryBinding
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibraryCategoryHolder(val binding: LibraryCategoryBinding) : LibraryViewHolder(binding.root) {
  lateinit var viewModel: LibraryViewModel
}
