/*
 * Base view holder for library rows; its companion holds a DiffUtil callback for catalog items.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.catalog.OGCatalogItem

/**
 * Base class for library view holders, with a shared diff callback for catalog items
 */
open class LibraryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<OGCatalogItem>() {
            override fun areItemsTheSame(oldItem: OGCatalogItem, newItem: OGCatalogItem): Boolean {
                // Identity rests on objectId alone, so an edited item with the same id is treated
                // as the same row, and only its contents are compared.
                return oldItem.objectId == newItem.objectId
            }

            override fun areContentsTheSame(oldItem: OGCatalogItem, newItem: OGCatalogItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
