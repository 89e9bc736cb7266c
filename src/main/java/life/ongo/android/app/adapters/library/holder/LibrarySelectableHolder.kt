/*
 * Shows a card row whose selected flag is drawn only by updateSelectionState; changing selected
 * alone does not redraw.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.PorterDuff
import android.view.View
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.views.LinearCardBinding
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibrarySelectableHolder(val binding: LinearCardBinding) : LibraryViewHolder(binding.root) {

  lateinit var viewModel: LibraryViewModel
  var selected = false

  fun updateSelectionState() {
    when (selected) {
      true -> {
        // Selected tints the first icon with colorPrimaryAction using MULTIPLY and shows the
        // second icon; unselected clears the tint and removes the second icon from layout.
        val color = binding.root.context.getColor(R.color.colorPrimaryAction);
        binding.firstIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        binding.secondIcon.visibility = View.VISIBLE
      }
      false -> {
        binding.firstIcon.clearColorFilter()
        binding.secondIcon.visibility = View.GONE
      }
    }
  }
}
