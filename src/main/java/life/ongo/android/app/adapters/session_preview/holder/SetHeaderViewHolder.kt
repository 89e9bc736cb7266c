package life.ongo.android.app.adapters.session_preview.holder

import ui.binding.SessionPreviewSetHeaderBindingBase

/**
 * The row of the header of a set of the session's plan.
 */
class SetHeaderViewHolder(val binding: SessionPreviewSetHeaderBindingBase) : BaseViewHolder(binding.root)
