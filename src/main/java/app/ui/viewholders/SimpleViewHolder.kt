package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgramSessionCardBindingBase

/**
 * Extends RecyclerView.ViewHolder directly, not DordaToHolder, so code expecting that type
 * cannot take it.
 */
class SimpleViewHolder(
    val binding: ProgramSessionCardBindingBase
) : RecyclerView.ViewHolder(binding.root)
