// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): the
// layouts of a section's header and items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import androidx.annotation.LayoutRes

class SectionParameters private constructor(
    @LayoutRes val itemResourceId: Int,
    @LayoutRes val headerResourceId: Int?,
) {
    class Builder internal constructor() {
        private var itemResourceId: Int? = null
        private var headerResourceId: Int? = null

        fun itemResourceId(@LayoutRes id: Int): Builder = apply { itemResourceId = id }

        fun headerResourceId(@LayoutRes id: Int): Builder = apply { headerResourceId = id }

        fun build(): SectionParameters =
            SectionParameters(requireNotNull(itemResourceId) { "itemResourceId is required" }, headerResourceId)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
