/*
 * Pads each RecyclerView item above and below by spacing. When edge offsets are on, the first item
 * also clears the catalog toolbar and the last clears the bottom tab bar.
 */
package ui.spacing

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class VerticalSpacingDecoration(
    private val spacing: Int,
    private val applyEdgeOffsets: Boolean
) :RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
        outRect.top = spacing
        if (applyEdgeOffsets){
            // A when picks only one branch, so in a one-item list only the toolbar offset applies
            // and the bottom stays at spacing.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    val catalogBarOffset = view.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
                    outRect.top = (spacing / 2) + catalogBarOffset
                }
                state.itemCount - 1 -> {
                    // Replaces the spacing outright rather than adding to it.
                    val barHeight = view.context.resources.getDimensionPixelOffset(R.dimen.bottom_tab_bar_height)
                    outRect.bottom = barHeight
                }
            }
        }

    }

}
