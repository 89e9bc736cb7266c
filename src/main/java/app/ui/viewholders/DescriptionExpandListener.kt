package app.ui.viewholders

import android.content.Context
import at.blogc.android.views.ExpandableTextView

/**
 * Keeps the label under the program's description in step with it: "Read less" while the
 * description is expanded, "Read more" while it is collapsed.
 */
class DescriptionExpandListener(
    private val viewHolder: PlaceholderViewHolder,
    private val context: Context
) : ExpandableTextView.OnExpandListener {
    override fun onExpand(view: ExpandableTextView) {
        viewHolder.binding.readMoreText.text = "Read less"
    }

    override fun onCollapse(view: ExpandableTextView) {
        viewHolder.binding.readMoreText.text = "Read more"
    }
}
