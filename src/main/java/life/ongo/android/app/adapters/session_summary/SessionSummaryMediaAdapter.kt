/*
 * Binds each resource file of a session summary to one data-bound thumbnail item, loading a
 * preview image with Glide and showing a play icon only for videos. A tap sends a playable source
 * and its type to the listener's navigateToMediaProgress.
 */
package life.ongo.android.app.adapters.session_summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import life.ongo.android.app.models.api.common.OGResourceFile
import ui.binding.SessionCompleteMediaItemBindingBase

/**
 * The photos and videos added to a session summary; a tap opens one full screen.
 */
class SessionSummaryMediaAdapter(
    private val resources: List<OGResourceFile>,
    private val callback: SessionSummaryListener
) : RecyclerView.Adapter<SessionSummaryMediaAdapter.MediaViewHolder>() {

    class MediaViewHolder(val binding: SessionCompleteMediaItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = DataBindingUtil.inflate<SessionCompleteMediaItemBindingBase>(
            LayoutInflater.from(parent.context), R.layout.view_session_summary_media_item, parent, false)
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val resource = resources[position]
        // The preview prefers the local file, then the thumbnail, then the remote urls, so the
        // result may still be null when all four are missing.
        val url = resource.localUrl ?: resource.thumbnailUrl ?: resource.url ?: resource.downloadUrl
        val isVideo = resource.type == "og.video"
        // Both visibilities are set on every bind, so a recycled holder never keeps the play icon
        // or delete button of the item it showed before.
        holder.binding.playIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.binding.deleteButton.visibility = View.GONE
        Glide.with(holder.binding.image).load(url).centerCrop().into(holder.binding.image)
        holder.binding.root.setOnClickListener {
            // The tap prefers streamUrl over thumbnailUrl, so a video opens its stream rather than
            // its still. With no source the tap does nothing, and a missing type is sent as
            // "og.photo".
            val source = resource.localUrl ?: resource.streamUrl ?: resource.url ?: resource.downloadUrl
            if (source != null) {
                callback.navigateToMediaProgress(source, resource.type ?: "og.photo")
            }
        }
    }

    override fun getItemCount(): Int = resources.size
}
