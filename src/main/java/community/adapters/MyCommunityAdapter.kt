/*
 * Lists a fixed set of communities and binds each row's data-bound layout to one OGCommunity. The
 * click listener is attached once, when a holder is created, and is given the binding and this
 * adapter. Binding only swaps the community on the existing binding.
 */
package community.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import ui.binding.CommunityHeaderBindingBase

import life.ongo.android.app.models.api.community.OGCommunity

import io.intercom.android.sdk.homescreen.a_2

/**
 * An adapter for a list of communities
 */
class MyCommunityAdapter(
    val selectionCallback: (OGCommunity) -> Unit,
    private val communities: List<OGCommunity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val mcHolder = holder as MyCommunityViewHolder
        // i always lies within communities because the list is fixed at construction and
        // getItemCount returns its size.
        mcHolder.binding.community = communities[i]
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // inflate the layout
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CommunityHeaderBindingBase>(layoutInflater, R.layout.view_my_community,parent,false)

        // add action listener
        binding.root.setOnClickListener(a_2(binding, this, 1))
        return MyCommunityViewHolder(binding)
    }

    override fun getItemCount() = communities.size

    /**
     * Keeps the binding so onBindViewHolder can set its community without looking up views.
     */
    class MyCommunityViewHolder(
        val binding: CommunityHeaderBindingBase
    ) : RecyclerView.ViewHolder(binding.root)
}
