/*
 * Shows a fixed list of OGCatalogItem values as catalog cards, creating a CatalogCardViewHolder
 * for each row and binding it with the second argument true.
 */
package library.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.views.CatalogCardBinding
import life.ongo.android.app.adapters.library.holder.CatalogCardViewHolder
import life.ongo.android.app.models.api.catalog.OGCatalogItem

class CatalogItemAdapter(val items: List<OGCatalogItem>) : RecyclerView.Adapter<RecyclerView
.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    // Every holder here comes from onCreateViewHolder, so the cast holds. A position outside the
    // list leaves the holder unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CatalogCardViewHolder).bind(items.getOrNull(position) ?: return, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CatalogCardBinding.inflate(LayoutInflater.from(parent.context))
        return CatalogCardViewHolder(binding)
    }
}
