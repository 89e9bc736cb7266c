package life.ongo.android.app.adapters.session_preview.holder

import life.ongo.android.app.viewmodels.PlayerViewModel
import ui.binding.ImageCardBinding

/**
 * The row of one element of the session's plan; viewModel plays the element's media when its
 * image is tapped.
 */
class PlanElementViewHolder(val binding: ImageCardBinding, val viewModel: PlayerViewModel?) : BaseViewHolder(binding.root)
