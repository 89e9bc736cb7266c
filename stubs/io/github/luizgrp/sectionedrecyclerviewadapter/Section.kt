// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): one
// section of a list, an optional header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Section(val sectionParameters: SectionParameters) {

    val hasHeader: Boolean get() = sectionParameters.headerResourceId != null

    /** Rows the section takes in the list: its header, if any, and its items. */
    val sectionItemsTotal: Int get() = (if (hasHeader) 1 else 0) + getContentItemsTotal()

    abstract fun getContentItemsTotal(): Int

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId")

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}

    /** position counts the section's items only, from 0. */
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
