/*
 * Wraps a description binding's root view as a DordaToHolder row.
 */
package app.ui.viewholders

import ui.binding.DordaToDescriptionBinding

class PlaceholderViewHolder(val binding: DordaToDescriptionBinding) :
    DordaToHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
