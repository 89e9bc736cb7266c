/*
 * Shows one program pack section whose header colour, expand or collapse icon and preview list
 * visibility all follow section.isExpand.
 */
package app.ui.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import app.ongo.client.android.R
import app.dordato.PackSection
import ui.binding.ProgramPackBinding

class ExpandableViewHolder(val binding: ProgramPackBinding) :
    DordaToHolder(binding.root) {
    /**
     * Nothing here observes isExpand, so this must be called again after it changes. When
     * collapsed, GONE removes the preview list from layout entirely, not just from view.
     */
    fun bindState(section: PackSection) {
        binding.headerContainer.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                if (section.isExpand) R.color.white_50a else android.R.color.transparent
            )
        )
        binding.headerImage.setImageResource(
            if (section.isExpand) R.drawable.ic_collapse
            else R.drawable.ic_expand
        )
        binding.previewRecycler.visibility =
            if (section.isExpand) View.VISIBLE else View.GONE
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
