/*
 * Shows community tags as selectable filter cards. onCreateViewHolder inflates the filter layout
 * and binds its image, icon and title views by hand into a LibrarySelectableHolder.
 * onBindViewHolder then fills in a tag's thumbnail and name, restores its selection from the
 * library view model's tags, and attaches a click listener that carries the tag's objectId.
 */
package library.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.material.x
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.factory.AppComponent
import app.views.LinearCardBinding
import com.bumptech.glide.Glide
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.holder.CommunityClickListener
import life.ongo.android.app.adapters.library.holder.LibrarySelectableHolder
import life.ongo.android.app.models.api.community.OGCommunityTag

class CommunityTagAdapter(val tags: List<OGCommunityTag>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = (holder as LibrarySelectableHolder)
        val item = tags.getOrNull(position) ?: return
        // The view model is fetched from the application component on every bind and stored on the
        // holder before the selection check reads its tags.
        holderItem.viewModel = (OGApplication.getAppComponent() as AppComponent).libraryViewModelProvider.get()

        Glide.with(holderItem.binding.rootView.context)
            .load(item.resourceFile?.thumbnailUrl)
            .centerInside()
            .into(holderItem.binding.firstIcon)
        holderItem.binding.captionToast
            .text = item.name

        val tagId = item.objectId
        // Re-select from previous state
        holderItem.selected = false
        holderItem.updateSelectionState()
        // When tags is null or lacks this tag's objectId, the row stays unselected.
        holderItem.viewModel.tags?.let {
            if (it.contains(tagId)) {
                holderItem.selected = true
                holderItem.updateSelectionState()
            }
        }

        holderItem
            .binding
            .rootView
            .setOnClickListener(CommunityClickListener(holderItem, tagId ?: return, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView = LayoutInflater.from(parent.context).inflate(R.layout.view_catalog_filter, null, false)
        // Bind the filter views by hand, reporting the first one that is missing
        var missingId = R.id.catalogTagImage
        val tagImage = x.o(R.id.catalogTagImage, parentView) as ImageView?
        if (tagImage != null) {
            missingId = R.id.catalogTagSelectedIcon
            val selectedIcon = x.o(R.id.catalogTagSelectedIcon, parentView) as ImageView?
            if (selectedIcon != null) {
                missingId = R.id.catalogTagTitle
                val titleView = x.o(R.id.catalogTagTitle, parentView) as TextView?
                if (titleView != null) {
                    // The inflated root must be a LinearLayoutCompat, or this cast throws.
                    val binding = LinearCardBinding(parentView as LinearLayoutCompat, tagImage, selectedIcon, titleView)
                    return LibrarySelectableHolder(binding)
                }
            }
        }
        val resourceName = parentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
