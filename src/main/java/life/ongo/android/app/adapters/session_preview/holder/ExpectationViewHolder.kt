package life.ongo.android.app.adapters.session_preview.holder

import ui.binding.ElementItemBinding

/**
 * The row of one element that can be previewed.
 */
class ExpectationViewHolder(val binding: ElementItemBinding) : BaseViewHolder(binding.root)
