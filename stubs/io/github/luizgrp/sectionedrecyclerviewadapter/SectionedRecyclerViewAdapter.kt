// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): a
// RecyclerView adapter that lays its sections one after another, each with its own header and item
// layouts, and hands each row to its section.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = LinkedHashMap<String, Section>()

    /** A section added under a tag already in use replaces the one there. */
    fun addSection(tag: String, section: Section) {
        sections[tag] = section
    }

    override fun getItemCount(): Int = sections.values.sumOf { it.sectionItemsTotal }

    /** Two view types per section, in the order the sections were added: header, then item. */
    override fun getItemViewType(position: Int): Int {
        val (index, section, offset) = locate(position)
        val isHeader = section.hasHeader && offset == 0
        return index * 2 + if (isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections.values.elementAt(viewType / 2)
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType % 2 == VIEW_TYPE_HEADER) {
            section.getHeaderViewHolder(inflater.inflate(section.sectionParameters.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.sectionParameters.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (_, section, offset) = locate(position)
        if (section.hasHeader && offset == 0) {
            section.onBindHeaderViewHolder(holder)
        } else {
            section.onBindItemViewHolder(holder, offset - if (section.hasHeader) 1 else 0)
        }
    }

    /** The section holding the row, its index, and the row's place within the section. */
    private fun locate(position: Int): Triple<Int, Section, Int> {
        var start = 0
        sections.values.forEachIndexed { index, section ->
            val total = section.sectionItemsTotal
            if (position < start + total) return Triple(index, section, position - start)
            start += total
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
