/*
 * Renders a session summary in a RecyclerView: a fixed block of section slots (header, notes,
 * media, measurements, plan header), followed by the rows of the session plan, each either a set
 * or an element. getItemCount and getItemViewType split positions at presenter.flags.size.
 * Positions below it are section slots, shown as sections only when their flag is true, and later
 * positions index presenter.plan.graphPlan, offset by that size. onCreateViewHolder turns the
 * view-type number back into a presenter Type and inflates the matching binding, and
 * onBindViewHolder fills the holder from presenter state, picking text colors by their contrast
 * against colorPrimary. The count, type and bind calls all derive positions from the same flags
 * and plan, so the presenter must not change them without the adapter being notified.
 */
package life.ongo.android.app.adapters.session_summary

import holders.SessionSummaryElementViewHolder
import holders.SessionSummaryHeaderViewHolder
import holders.SessionSummaryMeasurementsViewHolder
import holders.SessionSummaryMediaClickListener
import holders.SessionSummaryMediaViewHolder
import holders.SessionSummaryNotesClickListener
import holders.SessionSummaryNotesViewHolder
import holders.SessionSummaryPlanHeaderViewHolder
import holders.SessionSummarySetViewHolder
import holders.SessionSummaryViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.e_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.listeners.ActionClickHandler
import app.listeners.NavigationClickListener

import ui.binding.SessionSummaryBinding
import ui.binding.ImageCardBinding
import ui.binding.WorkoutCardBinding
import ui.binding.SessionPreviewSetHeaderBindingBase
import ui.binding.SessionSummaryNotesBinding
import ui.binding.SessionSummaryMeasurementsBinding
import ui.binding.SessionSummaryMediaBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.measurement.internal.x

import java.text.DecimalFormat
import java.util.Locale

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.utils.DurationFormatter

import org.threeten.bp.format.DateTimeFormatter

import logging.ErrorLogger
import transforms.RoundedCornersTransform

/**
 * Holds no list state of its own: every count, type and bind reads presenter at call time.
 * callback is passed only to the media holder.
 */
class SessionSummaryAdapter(
        val presenter: SessionSummaryPresenter,
        val callback: SessionSummaryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Dispatches on the raw position rather than on the view type. Each branch therefore
     * safe-casts to its expected holder and does nothing when the cast fails, for example when a
     * section's flag is false and an empty placeholder holder was created for that slot.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A hard cast: binding a holder that is not a SessionSummaryViewHolder throws
        // ClassCastException here, before any branch runs.
        val viewHolder = holder as SessionSummaryViewHolder

        val index = position

        val flags = presenter.flags
        val plan = presenter.plan

        // Header slot. It binds only when presenter.session is non-null, so a missing session
        // leaves the recycled holder's previous content in place.
        if (index == 0) {
            val holder = (viewHolder as? SessionSummaryHeaderViewHolder)
            val summary = presenter.session
            if(holder != null && summary != null) {
                val url = summary.imageUrl
                // The same gray color is used as placeholder and error image, so a null or failing
                // imageUrl shows a flat block instead of an empty view.
                Glide.with(holder.binding.root.context)
                        .load(url).placeholder(R.color.ogGray5)
                        .error(R.color.ogGray5)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .into(holder.binding.headerImage)

                val date = summary.createdAt
                // Formats as full month name, two-digit day, comma and four-digit year. Any
                // exception while formatting is logged and turned into null, which hides the
                // timestamp below instead of crashing the bind.
                val dateStr = try {
                    val dateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
                    dateFormatter.format(date)
                }
                catch (e: Exception) {
                    ErrorLogger.log(e)
                    null
                }

                holder.binding.timestampText.apply {

                    visibility = if(dateStr.isNullOrBlank()) View.GONE else View.VISIBLE
                    text = dateStr

                }


                val context = holder.binding.root.context

                val resolvedColorPrimary = ContextCompat.getColor(context, R.color.colorPrimary)
                val resolvedColorWhite = ContextCompat.getColor(context, R.color.white)
                val resolvedColorGrey = ContextCompat.getColor(context, R.color.ogGray6)

                // calculateContrast returns a ratio from 1 to 21. Gray is chosen only when it
                // contrasts strictly more with colorPrimary than white does, so a tie keeps white.
                // The same choice is repeated in every branch below.
                val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)

                val finalColor = if(contrastFirst < contrastSecond) {
                    resolvedColorGrey
                }
                else {
                    resolvedColorWhite
                }

                // The Elvis operator falls back to trackTitle only when sessionTitle is null. A
                // blank sessionTitle is kept and then hides the title view.
                val title = (summary.sessionTitle) ?: (summary.trackTitle)
                holder.binding.titleText.apply {
                    visibility = if(title.isNullOrBlank()) View.GONE else View.VISIBLE
                    text = title
                    setTextColor(finalColor)
                }

                val sessionSummary = summary
                val durationBlock = holder.binding
                durationBlock.durationLabel.setTextColor(finalColor)
                durationBlock.durationValue.setTextColor(finalColor)
                durationBlock.volumeLabel.setTextColor(finalColor)
                durationBlock.volumeValue.setTextColor(finalColor)

                // A missing elapsed time is shown as a formatted zero duration rather than hiding
                // the duration value.
                val elapsed = sessionSummary.elapsedTime ?: 0.0
                durationBlock.durationValue.apply {
                    text = DurationFormatter.format(elapsed)
                    setTextColor(finalColor)
                }

                // A missing trackSessionSummary gives an empty log list, so the volume comes out
                // as 0 and the volume views are hidden.
                val activityLogs = sessionSummary.trackSessionSummary?.activityLogs.orEmpty()
                val unit = DurationFormatter.unitSystem

                // Build reps map elementId -> repetitions
                val repsMap = activityLogs
                    .filter { it.type == "repetitions" }
                    .map { Pair(it.elementId, it.value) }
                    .toMap()

                // Compute total volume, with each weight converted to the user's unit system
                val weightLogs = activityLogs.filter { it.type == "weight" }
                // Volume is the sum of weight times reps, with reps looked up by the weight log's
                // elementId. If an element has several repetitions logs, toMap keeps the last one,
                // and a weight log with no reps adds 0. Example with the metric system: 100 lbs ×
                // 0.4535924 = 45.35924 kg, times 10 reps = 453.59.
                val totalVolume = weightLogs.fold(0.0) { sum, log ->
                    val reps = repsMap[log.elementId] ?: 0.0
                    val totalWeight = when {
                        // Weights are converted to the display unit: lbs stays as is under
                        // Imperial, anything else under Imperial is multiplied by 2.204623, lbs
                        // under another system is multiplied by 0.4535924, and all other cases
                        // pass through. Example: 50 kg under Imperial becomes 110.23 lbs, and with
                        // 8 reps adds 881.85.
                        unit == UnitMeasurementSystem.Imperial && log.units == "lbs" -> log.value
                        unit == UnitMeasurementSystem.Imperial -> log.value * 2.204623
                        log.units == "lbs" -> log.value * 0.4535924
                        else -> log.value
                    }
                    sum + (totalWeight * reps)
                }

                // Volume is shown only when strictly positive, so sessions with no weight logs, or
                // no matching reps, hide both the volume and its spacer.
                val showVolume = totalVolume > 0
                durationBlock.durationVolumeBuffer.visibility = if (showVolume) View.VISIBLE else View.GONE
                durationBlock.volumeContainer.visibility = if (showVolume) View.VISIBLE else View.GONE
                // The "0" pattern drops decimals using DecimalFormat's default half-even rounding,
                // so 453.59 shows as "454" and 881.85 as "882".
                val vol = DecimalFormat("0").format(totalVolume)

                val volLabel = DurationFormatter.getUnitLabel(DurationFormatter.unitSystem).uppercase(Locale.ROOT)
                durationBlock.volumeValue.text = "$vol $volLabel"
            }

        }
        else if (index == 1) {
            // Notes slot. It reads the note from presenter.healthData and treats a missing
            // healthData, content or note the same as a blank note.
            val holder = (viewHolder as? SessionSummaryNotesViewHolder)
            if(holder != null) {

                val healthData = presenter.healthData
                val content = healthData?.content
                val emotionNote = content?.note

                val context = holder.binding.root.context

                val resolvedColorPrimary = context.getColor(R.color.colorPrimary)
                val resolvedColorWhite = ContextCompat.getColor(context, R.color.white)
                val resolvedColorGrey = ContextCompat.getColor(context, R.color.ogGray6)

                val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)

                val finalColor = if(contrastFirst < contrastSecond) {
                    resolvedColorGrey
                }
                else {
                    resolvedColorWhite
                }

                holder.binding.titleText.apply {
                    setTextColor(finalColor)
                }

                holder.binding.bodyText.apply {


                    setTextColor(finalColor)




                    // For an empty note, the placeholder string and its translucent white color
                    // replace the contrast color set just above.
                    if (emotionNote.isNullOrBlank()) {
                        text = context.getString(R.string.session_summary_notes_empty)
                        setTextColor(context.getColor(R.color.white_40a))
                    }
                    else {
                        text = emotionNote
                        setTextColor(finalColor)
                    }

                }

                // A new click listener is attached on every bind, replacing the one a recycled
                // holder carried.
                holder.binding
                        .root
                        .setOnClickListener(SessionSummaryNotesClickListener())
            }

        }
        else if (index == 2) {
            val holder = (viewHolder as? SessionSummaryMediaViewHolder)
            if(holder != null) {

                // Media slot. A null resource list is treated as empty, which drives both the
                // empty-state toggle and the grid adapter below.
                val resources = presenter.resourceFiles ?: listOf()

                val context = holder.binding.root.context

                val resolvedColorPrimary = context.getColor(R.color.colorPrimary)
                val resolvedColorWhite = ContextCompat.getColor(context, R.color.white)
                val resolvedColorGrey = ContextCompat.getColor(context, R.color.ogGray6)

                val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)

                val finalColor = if(contrastFirst < contrastSecond) {
                    resolvedColorGrey
                }
                else {
                    resolvedColorWhite
                }

                holder.binding.title.apply {
                    setTextColor(finalColor)
                }

                holder.binding.subtitle.apply {
                    setTextColor(finalColor)
                }

                holder.binding
                        .root
                        .setOnClickListener(SessionSummaryMediaClickListener(resources, holder))

                holder.binding
                        .addButton
                        .setOnClickListener(
                                ActionClickHandler(holder, 2)
                        )

                // The subtitle works as the empty-state text: it is shown only when there are no
                // resources, and the grid only when there is at least one.
                if (resources.isEmpty()) {
                    holder.binding.mediaGrid.visibility = View.GONE
                    holder.binding.subtitle.visibility = View.VISIBLE
                } else {
                    holder.binding.mediaGrid.visibility = View.VISIBLE
                    holder.binding.subtitle.visibility = View.GONE
                }


                // A fresh four-column grid layout manager and adapter are built on each bind, so
                // the nested grid always reflects the current resource list rather than one left
                // over from a recycled holder.
                val layoutManager = GridLayoutManager(context, 4)
                val mediaAdapter = SessionSummaryMediaAdapter(resources, holder.callback)
                val gridView = holder.binding.mediaGrid
                gridView.setHasFixedSize(true)
                gridView.layoutManager = layoutManager
                gridView.adapter = mediaAdapter
            }

        }
        else if (index == 3) {
            // The measurements section is bound only when the current community id equals this
            // exact constant; in any other community the slot is hidden.
            if (OGCommunityManager.communityId == "app.ongo.community.21a12f9e5ccd4c9d9c59c2dd07e04a09") {

                val holder = (viewHolder as? SessionSummaryMeasurementsViewHolder)
    
                if(holder != null) {
                    // Pairs each health record with the measurement type whose identifier equals
                    // the record's type. Records with no matching type are dropped, and a later
                    // record of the same type overwrites an earlier one, so the map holds at most
                    // one entry per type.
                    val serverData = mutableMapOf<OGMeasurementType, OGHealthData?>()
    
                    val sessionMeasurements = presenter.healthDataList
                    sessionMeasurements?.forEach { measurement ->
                        val match = presenter.measurementTypes?.find { it.identifier == measurement.type }
    
                        if (match != null) {
                            serverData[match] = measurement
                        }
    
                    }
    
                    val context = holder.binding.root.context
    
                    val resolvedColorPrimary = context.getColor(R.color.colorPrimary)
                    val resolvedColorWhite = ContextCompat.getColor(context, R.color.white)
                    val resolvedColorGrey = ContextCompat.getColor(context, R.color.ogGray6)
    
                    val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                    val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)
    
                    val finalColor = if(contrastFirst < contrastSecond) {
                        resolvedColorGrey
                    }
                    else {
                        resolvedColorWhite
                    }
    
                    holder.binding.subtitleView.setTextColor(finalColor)

                    // titleView is visible only when no record matched a type, so it serves as
                    // this section's empty-state text.
                    holder.binding.titleView.visibility = if(serverData.isEmpty()) View.VISIBLE else View.GONE
                    holder.binding.measurementsList.setHasFixedSize(false)
                    holder.binding.measurementsList.layoutManager = LinearLayoutManager(context)
                    // The nested list is rebuilt with a new adapter over the freshly built map on
                    // every bind.
                    val viewAdapter = SessionSummaryMeasurementsAdapter(serverData, false)
                    holder.binding.measurementsList.adapter = viewAdapter

                    holder.itemView.setOnClickListener(
                            NavigationClickListener(holder, 2)
                    )

                }
            }
            else {
                val holder = (viewHolder as? SessionSummaryMeasurementsViewHolder)
                if(holder != null) {


                    // Hiding only the root view keeps the row in the list, so the slot still
                    // occupies its position while showing nothing.
                    holder.binding.root.visibility = View.GONE
                }
            }

        }
        else if (index == 4) {
            // Plan header slot. It only styles the header: the icon, subtitle and progress bar are
            // always hidden here.
            val holder = (viewHolder as? SessionSummaryPlanHeaderViewHolder)
            if(holder != null) {

                val binding = holder.binding
                val context = binding.root.context

                val primaryColor = context.getColor(R.color.colorPrimary)

                val lighterForeground = context.getColor(R.color.white_50a)
                val darkerForeground = context.getColor(R.color.ogGray6_50a)

                // Chooses between half-alpha white and half-alpha gray by their contrast against
                // colorPrimary, with a tie keeping white. The result tints the separator
                // background.
                val repeatedForegroundColor = if (ColorUtils.calculateContrast(lighterForeground, primaryColor) < ColorUtils.calculateContrast(darkerForeground, primaryColor)) {
                    darkerForeground
                } else {
                    lighterForeground
                }

                // If the separator drawable cannot be loaded, the container keeps whatever
                // background it already had.
                val firstDrawable = ContextCompat.getDrawable(context, R.drawable.view_session_summary_plan_separator)
                if (firstDrawable != null) {
                    DrawableCompat.setTint(firstDrawable, repeatedForegroundColor)

                    binding.rootContainer.background = firstDrawable
                }


                val firstLabelForegroundColor = context.getColor(R.color.white_80a)
                val repeatedLabelForegroundColor = context.getColor(R.color.ogGray6)

                // Same contrast test for the title, using 80% white against solid gray. True means
                // gray contrasts more and is used.
                val colorContrast = ColorUtils.calculateContrast(firstLabelForegroundColor, primaryColor) < ColorUtils.calculateContrast(repeatedLabelForegroundColor, primaryColor)

                binding.titleView.setTextColor(if (colorContrast) { repeatedLabelForegroundColor } else { firstLabelForegroundColor} )

                binding.iconView.visibility = View.GONE
                binding.subtitleView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

            }



        }
        else {
            // Plan rows start after the section slots. With five flags, position 7 reads
            // graphPlan[2], and an index past the end yields null, leaving the holder untouched.
            val planItem = plan.graphPlan.getOrNull(index - flags.size)
            val element = planItem?.element
            val set = planItem?.set

            // A set takes precedence: an item carrying both a set and an element is bound as a
            // set, which matches the SET type chosen in getItemViewType.
            if(set != null) {
                val holder = (viewHolder as? SessionSummarySetViewHolder)
                if(holder != null) {
                    val color = holder.itemView.context

                    val resolvedColorPrimary = color.getColor(R.color.colorPrimary)
                    val resolvedColorWhite = color.getColor(R.color.white)
                    val resolvedColorGrey = color.getColor(R.color.ogGray6)
                    var highlightForegroundTextColor = color.getColor(R.color.colorPrimaryAccent)

                    val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                    val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)

                    val foregroundTextColor = if(contrastFirst < contrastSecond) {
                        resolvedColorGrey
                    }
                    else {
                        resolvedColorWhite
                    }

                    // With gray body text, the accent color is replaced by white for the rounds
                    // count and icon; with white text, the accent color is kept.
                    if (foregroundTextColor != resolvedColorWhite) {
                        highlightForegroundTextColor = resolvedColorWhite
                    }

                    // The row background is a 10% tint of whichever foreground color was chosen,
                    // white or gray.
                    val backgroundColor = color.getColor(if (foregroundTextColor == resolvedColorWhite) R.color.white_10a else R.color.ogGray6_10a)


                    holder.binding.backgroundView.setBackgroundColor(backgroundColor)

                    holder.binding.titleText.setTextColor(foregroundTextColor)
                    holder.binding.roundsText.setTextColor(highlightForegroundTextColor)
                    holder.binding.iconView.setColorFilter(highlightForegroundTextColor)
                    holder.binding.titleText.text = set.title
                    // The rounds count is shown as its plain string form.
                    holder.binding.roundsText.text = set.rounds.toString()

                }
            }
            else if(element != null) {
                // Element rows use the same contrast rules as set rows: accent highlight on white
                // text, white highlight on gray text.
                val holder = (viewHolder as? SessionSummaryElementViewHolder)
                if (holder != null) {
                    val context = holder.itemView.context

                    val resolvedColorPrimary = context.getColor(R.color.colorPrimary)
                    val resolvedColorWhite = context.getColor(R.color.white)
                    val resolvedColorGrey = context.getColor(R.color.ogGray6)
                    val primaryAccentColor = context.getColor(R.color.colorPrimaryAccent)

                    val contrastFirst = ColorUtils.calculateContrast(resolvedColorWhite, resolvedColorPrimary)
                    val contrastSecond = ColorUtils.calculateContrast(resolvedColorGrey, resolvedColorPrimary)

                    val foregroundTextColor = if(contrastFirst < contrastSecond) {
                        resolvedColorGrey
                    }
                    else {
                        resolvedColorWhite
                    }

                    val highlightForegroundTextColor = if (foregroundTextColor != resolvedColorWhite) {
                        resolvedColorWhite }
                    else {
                        primaryAccentColor }

                    val backgroundColor = context.getColor(if (foregroundTextColor == resolvedColorWhite) R.color.white_10a else R.color.ogGray6_10a)


                    holder.binding.root.setBackgroundColor(backgroundColor)

                    holder.binding.titleText.setTextColor(foregroundTextColor)
                    holder.binding.captionText.setTextColor(highlightForegroundTextColor)

                    // Clipping to the outline makes the container's background shape round off the
                    // images, with the foreground drawable layered above them.
                    holder.binding.imageContainer.clipToOutline = true
                    holder.binding.imageContainer.foreground = ContextCompat.getDrawable(context, R.drawable.fg_session_summary_element)

                    val url = (element.resourceFile)?.thumbnailUrl

                    // A non-blank thumbnail URL loads into both image views, a rounded copy in the
                    // right view and a cross-faded copy in the left; otherwise an icon chosen by
                    // element type is used.
                    if (url != null && url.isNotBlank()) {

                        // The padding is reset because a recycled holder may still carry the icon
                        // padding set in the other branch.
                        holder.binding.leftImageView.setPadding(0, 0, 0, 0)

                        Glide.with(context)
                                .load(url)
                                .placeholder(R.color.colorPrimary)
                                .transform(
                                        RoundedCornersTransform(
                                                12,
                                                2
                                        )
                                )
                                .into(holder.binding.rightImageView)

                        Glide.with(context)
                                .load(url)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.binding.leftImageView)
                    }
                    else {
                        // The type is matched exactly against these strings. Timer- and
                        // counter-like types share the activity icon, meditation shares the audio
                        // icon, the three user-input kinds share one icon, and any other value
                        // falls back to the default icon.
                        val elementType = element.type
                        val resource = when(elementType) {
                            "og.activity" -> R.drawable.ic_element_activity
                            "og.stopwatch" -> R.drawable.ic_element_activity
                            "og.countdown" -> R.drawable.ic_element_activity
                            "og.photo" -> R.drawable.ic_element_photo
                            "og.audio" -> R.drawable.ic_element_audio
                            "og.guided-meditation" -> R.drawable.ic_element_audio
                            "og.video" -> R.drawable.ic_element_video
                            "og.user-input.multiple-choice" -> R.drawable.ic_element_user_input
                            "og.user-input.checklist" -> R.drawable.ic_element_user_input
                            "og.user-input.yes-no" -> R.drawable.ic_element_user_input
                            "og.run-tracking" -> R.drawable.ic_element_run
                            "og.counter" -> R.drawable.ic_element_activity
                            else -> R.drawable.ic_element_default
                        }

                        val padding = e_2.F(16, context)
                        holder.binding.leftImageView.setPadding(padding, padding, padding, padding)
                        // Clears any thumbnail left in the right image by a previously bound
                        // element, so only the padded icon shows.
                        holder.binding.rightImageView.setImageDrawable(null)

                        Glide.with(context)
                                .load(resource)
                                .fitCenter()
                                .into(holder.binding.leftImageView)


                    }

                    holder.binding.titleText.text = element.title

                    // Build subtitle with duration and metric values
                    val subtitleParts = mutableListOf<String>()
                    // Only a strictly positive resource-file duration is added; a missing duration
                    // defaults to -1 and is skipped.
                    val duration = element.resourceFile?.duration ?: -1.0
                    if (duration > 0) {
                        subtitleParts.add(DurationFormatter.format(duration))
                    }
                    
                    // Check for element content duration
                    val contentDuration = element.content?.duration ?: 0.0
                    // The content duration is checked separately, so an element with both a
                    // resource duration and a content duration gets two duration parts.
                    if (contentDuration > 0) {
                        subtitleParts.add(x.o(contentDuration))
                    }
                    
                    // A weight metric adds only the uppercased unit label, with no value, while
                    // repetitions and RPE add their default values, which show as "null" when
                    // absent. Example: reps 10 and RPE 8 give "REPS 10 / RPE 8".
                    element.captureMetrics.orEmpty().forEach { metric ->
                        // Only weight, repetitions and RPE are shown
                        when (metric.type) {
                            "weight" -> {
                                val unitLabel = DurationFormatter.getUnitLabel(DurationFormatter.unitSystem)
                                subtitleParts.add(unitLabel.uppercase(Locale.ROOT))
                            }
                            "repetitions" -> {
                                subtitleParts.add("REPS ${metric.defaultValue}")
                            }
                            "rpe" -> {
                                subtitleParts.add("RPE ${metric.defaultValue}")
                            }
                        }
                    }
                    // With no parts, the result is an empty string, which hides the caption below.
                    val subtitle = subtitleParts.joinToString(
                            separator = " / "
                    )

                    holder.binding.captionText.apply {
                        visibility = if(subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                        text = subtitle
                    }


                }

            }
        }
    }

    /**
     * Builds holders from the number that getItemViewType returned. Each known type inflates its
     * own data-binding layout without attaching it to parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val index = viewType

        // A number that matches no Type value falls back to EMPTY, which reaches the plain-view
        // branch below.
        val type = SessionSummaryPresenter.Type.values().find { it.value == index } ?: SessionSummaryPresenter.Type.EMPTY

        val holder = when(type) {
            SessionSummaryPresenter.Type.HEADER -> {
                val binding: SessionSummaryBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_summary_header_card, parent, false)

                SessionSummaryHeaderViewHolder(binding)
            }
            SessionSummaryPresenter.Type.SESSION_PLAN -> {
                val binding: WorkoutCardBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_preview_plan_header, parent, false)
                SessionSummaryPlanHeaderViewHolder(binding)
            }
            SessionSummaryPresenter.Type.NOTES -> {
                val binding: SessionSummaryNotesBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_summary_notes, parent, false)
                SessionSummaryNotesViewHolder(binding)
            }
            SessionSummaryPresenter.Type.MEDIA -> {
                val binding: SessionSummaryMediaBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_summary_media, parent, false)
                SessionSummaryMediaViewHolder(binding, callback)
            }
            SessionSummaryPresenter.Type.SET -> {
                val binding: SessionPreviewSetHeaderBindingBase = DataBindingUtil.inflate(inflater, R.layout.view_session_preview_set_header, parent, false)

                SessionSummarySetViewHolder(binding)
            }
            SessionSummaryPresenter.Type.ELEMENT -> {
                val binding: ImageCardBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_preview_plan_element, parent, false)

                SessionSummaryElementViewHolder(binding)
            }
            SessionSummaryPresenter.Type.MEASUREMENTS -> {
                val binding: SessionSummaryMeasurementsBinding = DataBindingUtil.inflate(inflater, R.layout.view_session_summary_measurements, parent, false)

                SessionSummaryMeasurementsViewHolder(binding)
            }
            else -> {
                // Placeholder holder with a bare View. The safe casts in onBindViewHolder skip it,
                // so it binds nothing.
                val view = View(parent.context)

                SessionSummaryViewHolder(view)
            }


        }



        return holder
    }

    /**
     * Maps a position to a Type value: slots inside flags with a true flag get their fixed section
     * type, and all other positions are looked up in graphPlan.
     */
    override fun getItemViewType(position: Int): Int {
        val index = position

        val flags = presenter.flags

        // A slot whose flag is false falls through to the plan lookup. There, index minus
        // flags.size is negative, getOrNull returns null and the slot becomes EMPTY. A true flag
        // beyond index 4 also gives EMPTY.
        val viewType = if (index in flags.indices && flags[index]) {
            if (index == 0) {
                SessionSummaryPresenter.Type.HEADER
            } else if (index == 1) {
                SessionSummaryPresenter.Type.NOTES
            } else if (index == 2) {
                SessionSummaryPresenter.Type.MEDIA
            } else if (index == 3) {
                SessionSummaryPresenter.Type.MEASUREMENTS
            } else if (index == 4) {
                SessionSummaryPresenter.Type.SESSION_PLAN
            } else {
                SessionSummaryPresenter.Type.EMPTY
            }
        } else {
            // Offsets by the full flags size whether or not any section is shown. With five flags,
            // position 5 maps to graphPlan[0].
            val planItem = presenter.plan.graphPlan.getOrNull(index - flags.size)
            val type = if(planItem?.set != null) { SessionSummaryPresenter.Type.SET }
            else if(planItem?.element != null) { SessionSummaryPresenter.Type.ELEMENT }
            else { SessionSummaryPresenter.Type.EMPTY }

            type
        }
    
        val resolvedValue = viewType.value


        return resolvedValue
    }

    /**
     * The count always includes every section slot, shown or not, plus one row per plan item.
     */
    override fun getItemCount(): Int {
        val plan = presenter.plan
        val flags = presenter.flags
        // Example: five flags and twelve plan items give 17 positions, 0 to 16, with positions 5
        // to 16 being plan rows.
        val count = plan.graphPlan.count() + flags.size

        return count
    }
}
