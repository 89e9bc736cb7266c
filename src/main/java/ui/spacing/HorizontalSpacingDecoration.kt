/*
 * Pads each RecyclerView item by spacing on the left and right and doubles it at both list ends,
 * so with spacing 8 every gap, inner or outer, is 16.
 */
package ui.spacing

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = this.spacing
        outRect.left = this.spacing

        val position: Int = parent.getChildAdapterPosition(view)
        if (position === 0) {
            outRect.left = this.spacing * 2
        }

        // This is checked independently of the first-item case, so a single item gets both.
        if (position === (state.getItemCount() - 1)) {
            outRect.right = this.spacing * 2
        }
    }
}
