/*
 * Presents a session's elements as one section of a sectioned RecyclerView adapter: a header with
 * a fixed activities title and one preview row per element. The section reports elements.size as
 * its item count. Its holders come from getHeaderViewHolder and getItemViewHolder. Each row shows
 * the element's thumbnail and title, plus a duration chosen by element type.
 */
package library.adapters

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.utils.DurationFormatter
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SessionActivitySection(val elements: List<OGElement>) : Section(
    SectionParameters.builder()
        /**
         * The section uses these two layouts for its header and its activities.
         */
        .headerResourceId(R.layout.view_library_pack_header)
        .itemResourceId(R.layout.view_session_activity_preview)
        .build()
) {
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // Any other holder type is skipped without error.
        val headerHolder = (holder as? PackHeaderHolder) ?: return
        headerHolder.title.setText(R.string.library_activities_section)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = (holder as? ActivityHolder) ?: return
        // Indexes directly, so position must be below elements.size, which getContentItemsTotal()
        // reports.
        val item = elements[position]

        // The placeholder colour fills the image while the thumbnail loads. An element with no
        // resource file passes a null URL to load.
        val request = Glide.with(itemHolder.itemView).load(item.resourceFile?.thumbnailUrl)
            .placeholder(R.color.colorPrimaryAccent)
        request.transition(DrawableTransitionOptions.withCrossFade())
        request.centerCrop()
            .into(itemHolder.thumbnail)

        itemHolder.title.text = item.title
        // Only two types show a duration: "og.audio" reads it from the resource file and
        // "og.countdown" from the content. For example, an element of any other type, or one
        // missing that duration, shows an empty string.
        itemHolder.duration.text = when (item.type) {
            "og.audio" -> {
                // Format the duration of the audio file
                item.resourceFile?.duration?.let { duration ->
                    DurationFormatter.format(duration)
                } ?: ""
            }

            "og.countdown" -> {
                // Format the duration of the countdown
                item.content?.duration?.let { duration ->
                    DurationFormatter.format(duration)
                } ?: ""
            }

            else -> ""
        }

        // Clipping to the outline keeps the centre-cropped image within the view's outline.
        itemHolder.thumbnail.clipToOutline = true
    }

    override fun getContentItemsTotal(): Int = elements.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = PackHeaderHolder(view)

    override fun getItemViewHolder(view: View): ActivityHolder = ActivityHolder(view)

    class ActivityHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a layout that lacks any of these ids fail when the holder is built, not
        // later at bind time.
        val title: TextView = view.findViewById(R.id.sessionActivityPreviewTitle)!!
        val duration: TextView = view.findViewById(R.id.sessionActivityPreviewDuration)!!
        val thumbnail: ImageView = view.findViewById(R.id.sessionActivityPreviewImage)!!
    }

    class PackHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.libraryPackHeaderTitle)!!
    }
}
