/*
 * Shows a fixed array of strings as a list of option rows and reports the tapped row's string to
 * the onItemClick callback. Rows are inflated through data binding. The string is bound at bind
 * time, and the click handler reads it back from the binding.
 */
package life.ongo.android.app.fragments.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.CommunityItemBinding

class CommunityOptionsAdapter(
    private val items: Array<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<CommunityViewHolder>() {

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
        // The new item is applied at once instead of on the next frame, so a recycled row does not
        // briefly show its old string.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommunityViewHolder {
        val itemViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_option_community,
            parent,
            false
        ) as CommunityItemBinding
        // The listener is set once per created holder and reads binding.item at click time, so it
        // reports whatever item was last bound to that row. An unset item is passed as an empty
        // string.
        itemViewBinding.root.setOnClickListener {
            onItemClick.invoke(itemViewBinding.item ?: "")
        }
        return CommunityViewHolder(itemViewBinding)
    }

    override fun getItemCount(): Int = items.size
}
