package life.ongo.android.app.adapters.session_preview.holder

import app.views.CatalogCardBinding

/**
 * The row of the session's header, drawn as a catalog card.
 */
class HeaderViewHolder(val binding: CatalogCardBinding) : BaseViewHolder(binding.root)
