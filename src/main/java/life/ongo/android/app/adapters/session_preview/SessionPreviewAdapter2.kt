/*
 * Shows a fixed list of OGElement items as expectation rows in a RecyclerView. onCreateViewHolder
 * inflates the row's data binding and attaches a LibraryActionClickListener to the row root once
 * per holder. onBindViewHolder then fills the row. The icon is either the resource thumbnail
 * loaded through Glide or a tinted placeholder picked by resource type. The subtitle shows the
 * info title, and the duration label appears only for positive durations. The element list given
 * at construction backs both the item count and the binding.
 */
package life.ongo.android.app.adapters.session_preview

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.graphics.ColorUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.e_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import ui.binding.ElementItemBinding
import life.ongo.android.app.adapters.library.holder.LibraryActionClickListener
import life.ongo.android.app.adapters.session_preview.holder.ExpectationViewHolder
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.utils.DurationFormatter

class SessionPreviewAdapter2 (val elements: List<OGElement>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assumes every holder is an ExpectationViewHolder, which is the only type onCreateViewHolder
     * creates; a position outside the list binds nothing and leaves the recycled row's old
     * contents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExpectationViewHolder).let { vi ->
            (elements.getOrNull(position))?.let { vh ->
                vi.binding.element = vh
                vi.itemView.context.apply {
                    val color0 = vh.infoResourceFile?.thumbnailUrl
                    if( ( color0 != null ) && color0.isNotBlank()){
                        // Clears the tint here and the padding just below, which the placeholder
                        // branch may have left on a recycled view, before loading the thumbnail.
                        vi.binding.iconView.let {iconView->
                            iconView.colorFilter = null
                            iconView.setPadding(0,0,0,0)
                            Glide.with(this)
                                .load(color0)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .into(iconView)
                        }
                    } else {
                        // No thumbnail: show a tinted icon for the resource type
                        val type = vh.infoResourceFile?.type
                        // A null type, including a missing resource file, falls back to the
                        // default icon like any unknown type.
                        val resId = when (type) {
                            "og.video" -> R.drawable.ic_element_video
                            "og.photo" -> R.drawable.ic_element_photo
                            "og.audio" -> R.drawable.ic_element_audio
                            else -> R.drawable.ic_element_default
                        }
                        vi.binding.iconView.let {iconView->
                            iconView.setColorFilter(getColor(R.color.colorPrimaryAccent))
                            val padding = e_2.F(16, this)
                            iconView.setPadding( padding,padding,padding,padding)
                            Glide.with(this)
                                .load(resId)
                                .fitCenter()
                                .into(iconView)
                        }
                    }

                    val colorPrimary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white)
                    val colorGray = getColor(R.color.ogGray6)
                    // Gray is used when it contrasts more with the primary color than white does
                    fun isLightCodeGray(): Boolean {
                        return ColorUtils.calculateContrast(white, colorPrimary) < ColorUtils.calculateContrast(colorGray, colorPrimary)
                    }

                    // White wins a tie because the comparison is strict.
                    val textColor = if (isLightCodeGray()) colorGray else white
                    val colorAccent = this.getColor(R.color.colorPrimaryAccent)

                    vi.binding.subtitleText.setTextColor(textColor)
                    // The element title is used only when infoTitle is an empty string; a null
                    // infoTitle is set as-is rather than falling back.
                    vi.binding.subtitleText.text = if(vh.infoTitle?.isEmpty() == true) vh.title else vh.infoTitle


                    // A missing resource file or duration counts as 0.0, which hides the label,
                    // though the formatted text is still set.
                    val duration = vh.infoResourceFile?.duration ?: 0.0
                    val  mTime = DurationFormatter.format(duration)
                    vi.binding.sessionPreviewExpectationItemDuration.setTextColor(colorAccent)
                    vi.binding.sessionPreviewExpectationItemDuration.visibility = when(duration>0.0) {
                        true ->  View.VISIBLE
                        else ->  View.GONE
                    }
                    vi.binding.sessionPreviewExpectationItemDuration.text =  mTime
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_session_preview_expectation_item, parent, false) as ElementItemBinding
        // Attached once when the holder is created, so rebinding the holder to another position
        // does not replace it.
        val listener = LibraryActionClickListener(binding, 1)
        binding.root.setOnClickListener(listener)
        return ExpectationViewHolder(binding)
    }
    override fun getItemCount(): Int { return elements.size }
}
