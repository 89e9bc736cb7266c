/*
 * Shows one card per OGSession of a pack, in list order. onCreateViewHolder inflates the session
 * card into a SimpleViewHolder, and onBindViewHolder fills it with the thumbnail, title, estimated
 * time, a completion marker and a click listener. A session counts as complete when its objectId
 * is in sessionComplete. The premium flag, with null read as false, and isInteractive go unchanged
 * to each card's SessionClickListener.
 */
package app.dordato

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.r_2
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android.R
import app.ui.viewholders.SessionClickListener
import app.ui.viewholders.SimpleViewHolder
import com.bumptech.glide.Glide
import life.ongo.android.app.models.api.session.OGSession
import ui.binding.ProgramSessionCardBindingBase

/**
 * The adapter only reads both lists; the row count follows sessions alone, whatever the length of
 * sessionComplete.
 */
class ProgramSessionAdapter(
    val sessions: List<OGSession>,
    val sessionComplete: List<String>, val premium: Boolean?, val isInteractive: Boolean
) : RecyclerView.Adapter<SimpleViewHolder>() {

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, i: Int) {
        // A position past the list leaves the card unbound.
        val item = sessions.getOrNull(i) ?: return
        // Completion is matched by objectId string; e.g. with sessionComplete holding x and y,
        // only sessions whose objectId is x or y are marked.
        val contains = sessionComplete.contains(item.objectId)
        val premiumSession: Boolean = premium == true


        // The thumbnail shows ogGray3 while it loads, then cross-fades in, cropped to the view.
        val request = Glide.with(holder.binding.root)
            .load(item.coverImage?.thumbnailUrl)
            .placeholder(R.color.ogGray3)
        request.transition(DrawableTransitionOptions.withCrossFade())
        request.centerCrop()
            .into(holder.binding.image)
        val context = holder.binding.root.context
        val defaultColor = context.getColor(R.color.colorPrimary)
        val primaryTextColor = ContextCompat.getColor(
            context,
            R.color.white
        )
        val tertiaryColor = ContextCompat.getColor(
            context,
            R.color.ogGray6
        )
        // Picks whichever of white and ogGray6 contrasts more with colorPrimary; white wins a tie.
        val textColor = if (ColorUtils.calculateContrast(primaryTextColor, defaultColor) <
            ColorUtils.calculateContrast(tertiaryColor, defaultColor)
        ) {
            tertiaryColor
        } else {
            primaryTextColor
        }

        holder.binding.titleText.text = item.title
        holder.binding.titleText.setTextColor(textColor)

        // A null time becomes 0, which hides the label; e.g. 15 shows "15 min".
        val estimatedTime = item.estimatedTime ?: 0
        holder.binding.timeText.text = "$estimatedTime min"
        holder.binding.timeText.visibility = if (estimatedTime == 0) View.GONE else View.VISIBLE

        // This clips the image to its view's outline.
        holder.binding.image.clipToOutline = true

        holder.binding.completedIcon.visibility = r_2.v(contains)
        holder.binding.root.setOnClickListener(SessionClickListener(item, premiumSession, isInteractive))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SimpleViewHolder {
        val programSessionBinding: ProgramSessionCardBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.view_program_session_card,
            viewGroup, false)
        return SimpleViewHolder(programSessionBinding)
    }
}
