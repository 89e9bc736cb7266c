package life.ongo.android.app.adapters.session_preview.holder

import ui.binding.ImageTextBinding

/**
 * The row of the session's description, which a tap expands.
 */
class DescriptionViewHolder(val binding: ImageTextBinding) : BaseViewHolder(binding.root)
