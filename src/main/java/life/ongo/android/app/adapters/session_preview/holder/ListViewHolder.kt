package life.ongo.android.app.adapters.session_preview.holder

import ui.binding.ExpectationsBaseBinding

/**
 * The row of a titled list of labels, such as what the session needs.
 */
class ListViewHolder(val binding: ExpectationsBaseBinding) : BaseViewHolder(binding.root)
