package life.ongo.android.app.adapters.session_preview.holder

import ui.binding.SessionTabsBinding

/**
 * The row of the elements of the session that can be previewed.
 */
class ExpectationsViewHolder(val binding: SessionTabsBinding) : BaseViewHolder(binding.root)
