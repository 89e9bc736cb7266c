package app.ui.viewholders

import android.view.View
import android.view.ViewTreeObserver

/**
 * Once the program's description has been laid out, shows "read more" only when the description
 * is longer than its collapsed lines. It runs once and then removes itself.
 */
class HeaderLayoutListener(private val viewHolder: PlaceholderViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val description = viewHolder.binding.descriptionText
        val layout = description.layout ?: return
        description.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lines = layout.lineCount
        val cut = lines > 0 && layout.getEllipsisCount(lines - 1) > 0
        viewHolder.binding.readMoreText.visibility =
            if (cut || lines > description.maxLines) View.VISIBLE else View.GONE
    }
}
