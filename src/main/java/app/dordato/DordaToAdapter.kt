/*
 * Fills a RecyclerView with a program preview built from DordaToPresenter: first one row per entry
 * in presenter.visibility, then one row per pack from presenter.buildPacks(). getItemViewType
 * turns a position into a presenter Type value, onCreateViewHolder inflates the matching
 * data-binding layout for that value, and onBindViewHolder works out the type again and fills the
 * holder from presenter.track, presenter.descriptions, presenter.labels or the pack. Each bind
 * branch casts the holder with as? and returns without changes if the cast fails or its data is
 * null. Pack rows hand their sessions to a nested ProgramSessionAdapter built on each bind.
 */
package app.dordato

import androidx.databinding.DataBindingUtil
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.FocusedOnAdapter
import app.ongo.client.android.R
import app.ui.viewholders.DescriptionExpandListener
import app.ui.viewholders.ExpandableViewHolder
import app.ui.viewholders.HeaderLayoutListener
import app.ui.viewholders.PlaceholderViewHolder
import app.ui.viewholders.DordaToHolder
import app.ui.viewholders.DordaToViewHolder
import app.ui.viewholders.SectionViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.spacing.HorizontalSpacingDecoration
import life.ongo.android.app.adapters.community.holder.CommentOrProgramClickListener
import life.ongo.android.app.adapters.community.holder.CommentOrProgramTapListener
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.adapters.program_preview.DordaToPresenter.Type
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import ui.binding.AbstractViewHeaderDordaToBinding
import ui.binding.ProgramPackBinding
import ui.binding.DordaToDescriptionBinding
import ui.binding.DordaToListBinding
import util.ListUtils

/**
 * The presenter is read again on every count, type and bind call, so it must give the same
 * visibility and packs between those calls for positions to line up; isInteractive is used only by
 * the session lists of pack rows.
 */
class DordaToAdapter(val presenter: DordaToPresenter, val isInteractive: Boolean) : RecyclerView.Adapter<DordaToHolder>() {

    override fun getItemCount(): Int {
        // Hidden fixed rows still take a position, because the count uses the number of visibility
        // flags, not how many are true; e.g. 3 flags and 2 packs give 5 rows.
        return presenter.visibility.size + presenter.buildPacks().size
    }

    override fun getItemViewType(i: Int): Int {
        // Position minus the number of flags gives the pack index; for the fixed positions it is
        // negative and matches no pack.
        val packSectionIndex = i - presenter.visibility.size

        // A fixed position gets its own type only when its flag is true; positions 0, 1 and 2 map
        // to HEADER, LIST and DESCRIPTION, and any later flagged position maps to EMPTY.
        val list = if (ListUtils.indices(presenter.visibility).contains(i) && presenter.visibility[i]) {
            when (i) {
                0 -> DordaToPresenter.Type.HEADER
                1 -> DordaToPresenter.Type.LIST
                2 -> DordaToPresenter.Type.DESCRIPTION
                else -> DordaToPresenter.Type.EMPTY
            }
        } else if (ListUtils.indices(presenter.buildPacks()).contains(packSectionIndex)) {
            // With 3 flags, position 4 reads pack 1.
            val sessions = presenter.buildPacks()[packSectionIndex].sessions
            // A pack with null or no sessions becomes an EMPTY row, so the PROGRAM_PACK branch
            // never receives an empty pack.
            if (sessions == null || sessions.isEmpty()) {
                DordaToPresenter.Type.EMPTY
            } else {
                DordaToPresenter.Type.PROGRAM_PACK
            }
        } else {
            // Hidden fixed rows and positions outside both ranges end here and return
            // SessionPreviewPresenter's EMPTY value directly, skipping the return below.
            return SessionPreviewPresenter.Type.EMPTY.value
        }
        return list.value
    }

    override fun onBindViewHolder(holder: DordaToHolder, i: Int) {
        // The branch follows the type computed from the presenter's current state, not the view
        // type the holder was created for.
        val value = Type.fromValue(getItemViewType(i))

        when (value) {
            Type.HEADER -> {


                // A holder of another class or a null track leaves the row showing whatever it
                // last held.
                val viewHolder = holder as? DordaToViewHolder ?: return

                val track = presenter.track ?: return


                // DiskCacheStrategy.NONE keeps the cover out of Glide's disk cache; a null cover
                // or URL is passed to Glide unchanged.
                Glide.with(viewHolder.itemView.context)
                    .load(track.coverImage?.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(viewHolder.binding.image)

                // The card foreground is set only when the track allows overlays; otherwise it is
                // cleared, so a recycled header drops an earlier overlay.
                viewHolder.binding.image.foreground = if (!track.coverImageHideOverlays) {
                    ContextCompat.getDrawable(viewHolder.binding.root.context, R.drawable.fg_session_preview_catalog_card)
                } else {
                    null
                }

                // Title and subtitle

                val context = viewHolder.binding.root.context
                val defaultColor = context.getColor(R.color.colorPrimary)
                val primaryColor = ContextCompat.getColor(
                    context,
                    R.color.white
                )
                val secondaryColor = ContextCompat.getColor(
                    context,
                    R.color.ogGray6
                )
                // Picks whichever of white and ogGray6 contrasts more with colorPrimary, and white
                // wins a tie because the test is strict; e.g. contrasts of 4.6 for white and 3.1
                // for gray give white.
                val titleColor = if (ColorUtils.calculateContrast(primaryColor, defaultColor) <
                    ColorUtils.calculateContrast(secondaryColor, defaultColor)
                ) {
                    secondaryColor
                } else {
                    primaryColor
                }

                // Only an explicit true shows the badge; null counts as not premium.
                viewHolder.binding.premiumBadge.visibility =
                    if (track.isPremium == true) View.VISIBLE else View.GONE


                viewHolder.binding.title.text = track.title
                viewHolder.binding.title.setTextColor(titleColor)

                // A go-session shows its first session's time and anything else shows its session
                // count; e.g. 12 gives "12 min", a null or 0 time gives "Single", 5 sessions give
                // "5 sessions" and 0 gives "Program".
                viewHolder.binding.subtitle.text = if (track.type == "og.go-session") {
                    track.findSessionAtIndex(0)?.estimatedTime?.takeIf { it > 0 }
                        ?.let { "$it min" } ?: "Single"
                } else {
                    track.sessionCount.takeIf { count -> count > 0 }
                        ?.let { "$it sessions" } ?: "Program"
                }
                viewHolder.binding.subtitle.setTextColor(titleColor)

                viewHolder.binding.sessionCountLabel.setTextColor(titleColor)

                // Type

                viewHolder.binding.typeIcon.visibility =
                    if (track.type == "og.program") View.VISIBLE else View.GONE
                viewHolder.binding.typeIcon.setColorFilter(titleColor)

                // Session progress

                val sessionCount = track.sessionCount
                // Completed sessions are counted as distinct labels, so repeats count once; e.g.
                // labels a, b, a give 2, and a null list gives 0.
                val completeCount = presenter.labels?.let { labels ->
                    labels.toSet().size
                } ?: 0

                val defaultsColor = context.getColor(R.color.colorPrimary)
                val oColor = ContextCompat.getColor(
                    context,
                    R.color.white
                )
                val progressColor = ContextCompat.getColor(
                    context,
                    R.color.ogGray6
                )
                // This uses the same contrast rule as titleColor, worked out again from the same
                // three colors.
                val countLabelColor = if (ColorUtils.calculateContrast(oColor, defaultsColor) <
                    ColorUtils.calculateContrast(progressColor, defaultsColor)
                ) {
                    progressColor
                } else {
                    oColor
                }
                // The accent color marks completed figures in both progress branches below.
                val progressIndicator = ContextCompat.getColor(
                    context, R.color.colorPrimaryAccent
                )

                // With nothing completed, only the total shows, e.g. "5".
                if (completeCount == 0) {
                    // Session count
                    viewHolder.binding.totalSession.text = sessionCount.toString()
                    viewHolder.binding.totalSession.setTextColor(countLabelColor)

                } else if (completeCount >= 1 && completeCount < sessionCount) {
                    // Progress completions
                    val completeSpan = SpannableString(completeCount.toString()).apply {
                        setSpan(
                            ForegroundColorSpan(progressIndicator),
                            0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The total part keeps the label color, so 2 of 5 reads as an accent "2"
                    // followed by " / 5".
                    val totalSpan = SpannableString(" / $sessionCount").apply {
                        setSpan(
                            ForegroundColorSpan(countLabelColor),
                            0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The text is set first and the total is appended, so each part keeps its own
                    // span in the one TextView.
                    viewHolder.binding.totalSession.text = completeSpan
                    viewHolder.binding.totalSession.append(totalSpan)
                    viewHolder.binding.sessionCountLabel.setText(R.string.program_preview_total_session_completed)

                } else if (completeCount == sessionCount) {
                    // Completion
                    val totalSpan = SpannableString(sessionCount.toString()).apply {
                        // When every session is done, only the total shows, all in the accent
                        // color; e.g. 5 of 5 reads "5".
                        setSpan(
                            ForegroundColorSpan(progressIndicator),
                            0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    viewHolder.binding.totalSession.text = totalSpan
                    viewHolder.binding.sessionCountLabel.setText(R.string.program_preview_total_session_completed)
                }

                // The play image and the play button each get a listener built from this holder,
                // the track and 1.
                viewHolder.binding.playImage.setOnClickListener(
                    CommentOrProgramClickListener(viewHolder, track, 1)
                )
                viewHolder.binding.play.setOnClickListener(
                    CommentOrProgramTapListener(viewHolder, track, 1)
                )
            }

            Type.LIST -> {
                val sectionHolder = holder as? SectionViewHolder ?: return


                // With null descriptions the section keeps its earlier title and list.
                val items = presenter.descriptions ?: return

                val context = sectionHolder.itemView.context

                val color = context.getColor(R.color.colorPrimary)
                val titleColor = context.getColor(R.color.white)
                val recyclerViewColor = context.getColor(R.color.ogGray6)

                val recyclerViewTextColor = if (ColorUtils.calculateContrast(titleColor, color) <
                    ColorUtils.calculateContrast(recyclerViewColor, color)
                ) {
                    recyclerViewColor
                } else {
                    titleColor
                }

                sectionHolder.binding.titleView.setText(R.string.program_preview_focused_on)
                sectionHolder.binding.titleView.setTextColor(recyclerViewTextColor)

                // A new FocusedOnAdapter is built on each bind and replaces the list's adapter, so
                // a recycled section never shows another bind's items.
                val focusedOnAdapter = FocusedOnAdapter()
                focusedOnAdapter.tintColor = context.getColor(R.color.colorPrimary)
                focusedOnAdapter.items = items
                focusedOnAdapter.notifyDataSetChanged()
                focusedOnAdapter.enabled = true

                val recyclerView = sectionHolder.binding.recyclerView
                recyclerView.setHasFixedSize(false)
                // The focus items scroll horizontally inside the vertical preview list.
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = focusedOnAdapter

                // Without this check, each rebind of a recycled holder would add another spacing
                // decoration and widen the gaps each time.
                if (recyclerView.itemDecorationCount < 1) {
                    val space =
                        sectionHolder.binding.root.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
                    recyclerView.addItemDecoration(
                        HorizontalSpacingDecoration(
                            space
                        )
                    )
                }
            }

            Type.DESCRIPTION -> {


                // The description row fills a PlaceholderViewHolder; any other holder class, or a
                // null track, leaves it unchanged.
                val viewHolder = holder as? PlaceholderViewHolder ?: return


                val track = presenter.track ?: return

                val context = viewHolder.binding.root.context

                val defaultColor = context.getColor(R.color.colorPrimary)
                val secondaryColor = ContextCompat.getColor(
                    context,
                    R.color.white
                )
                val tertiaryColor = ContextCompat.getColor(
                    context,
                    R.color.ogGray6
                )
                // The same white-or-ogGray6 contrast rule colors the title, description and
                // read-more texts alike.
                val color = if (ColorUtils.calculateContrast(secondaryColor, defaultColor) <
                    ColorUtils.calculateContrast(tertiaryColor, defaultColor)
                ) {
                    tertiaryColor
                } else {
                    secondaryColor
                }

                viewHolder.binding.titleText.setTextColor(color)
                viewHolder.binding.descriptionText.setTextColor(color)
                viewHolder.binding.readMoreText.setTextColor(color)

                viewHolder.binding.descriptionText.text = track.description

                // The listener is registered on the description's view tree observer, so it runs
                // on global layouts after the text set above has been laid out.
                viewHolder.binding.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(
                    HeaderLayoutListener(viewHolder)
                )
                viewHolder.binding.descriptionText.addOnExpandListener(
                    DescriptionExpandListener(
                        viewHolder,
                        context
                    )
                )
                viewHolder.binding.readMoreText.setOnClickListener(
                    io.intercom.android.sdk.helpcenter.articles.c_2(viewHolder, 2)
                )
            }

            Type.PROGRAM_PACK -> {
                val packHolder = holder as? ExpandableViewHolder ?: return

                // getOrNull returns early when the pack index falls outside the current pack list.
                val expand =
                    presenter.buildPacks().getOrNull(i - presenter.visibility.size) ?: return

                val interactive = isInteractive


                // ProgramSessionAdapter takes both lists as non-null, so a pack missing either one
                // is left unbound; this check also lets the compiler treat both as non-null below.
                if (expand.sessions == null || expand.programSessionCompletions == null) {
                    return
                }

                packHolder.binding.headerText.text = expand.name

                val context = packHolder.binding.root.context

                val headerColor = ContextCompat.getColor(
                    context,
                    R.color.colorPrimary_90a
                )
                // Expanded packs get the colorPrimary_90a header and collapsed ones get 0, a fully
                // transparent color, so a recycled header loses an earlier highlight.
                val headerBackgroundColor = if (expand.isExpand) {
                    headerColor
                } else {
                    0
                }

                packHolder.binding.headerContainer.setBackgroundColor(headerBackgroundColor)

                val sessionsRecyclerView = packHolder.binding.previewRecycler
                sessionsRecyclerView.setHasFixedSize(true)
                sessionsRecyclerView.context
                // The LinearLayoutManager constructor that takes only a context lays the sessions
                // out vertically.
                sessionsRecyclerView.layoutManager = LinearLayoutManager(sessionsRecyclerView.context)

                // A fresh adapter is built for this pack on each bind; premium comes from the
                // track and may be null.
                sessionsRecyclerView.adapter = ProgramSessionAdapter(
                    expand.sessions,
                    expand.programSessionCompletions,
                    presenter.track?.isPremium,
                    interactive
                )

                packHolder.bindState(expand)

                val headerTextColor = ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
                val headerTextDefaultColor = ContextCompat.getColor(
                    context,
                    R.color.white
                )
                val headerTextSecondaryColor = ContextCompat.getColor(
                    context,
                    R.color.ogGray6
                )

                // The header text uses the same contrast rule against colorPrimary as the other
                // rows.
                val headerTextColorCondition =
                    if (ColorUtils.calculateContrast(headerTextDefaultColor, headerTextColor) <
                        ColorUtils.calculateContrast(headerTextSecondaryColor, headerTextColor)
                    ) {
                        headerTextSecondaryColor
                    } else {
                        headerTextDefaultColor
                    }

                packHolder.binding.headerText.setTextColor(headerTextColorCondition)

                packHolder.binding.headerContainer.setOnClickListener(
                    io.intercom.android.sdk.helpcenter.collections.a_2(expand, packHolder, 1)
                )
            }

            else -> {
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DordaToHolder {
        val context = viewGroup.context
        val inflater = LayoutInflater.from(context)
        // The view type int is turned back into a Type; each known type inflates its layout with
        // attachToRoot false, because RecyclerView adds the item view to the parent itself.
        val type = DordaToPresenter.Type.fromValue(i)

        return when (type) {
            DordaToPresenter.Type.HEADER -> {
                val viewHeaderBinding: AbstractViewHeaderDordaToBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_program_preview_header,
                        viewGroup, false)
                DordaToViewHolder(
                    viewHeaderBinding
                )
            }
            DordaToPresenter.Type.LIST -> {
                val viewListBinding: DordaToListBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_program_preview_list,
                    viewGroup, false)
                SectionViewHolder(
                    viewListBinding
                )
            }
            DordaToPresenter.Type.DESCRIPTION -> {
                val viewDescriptionBinding: DordaToDescriptionBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_program_preview_description,
                        viewGroup, false)
                PlaceholderViewHolder(
                    viewDescriptionBinding
                )
            }
            DordaToPresenter.Type.PROGRAM_PACK -> {
                val viewPackBinding: ProgramPackBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_program_preview_pack,
                    viewGroup, false)
                ExpandableViewHolder(
                    viewPackBinding
                )
            }
            else -> {
                // Every other type, EMPTY included, gets a bare View, which the empty else branch
                // of onBindViewHolder leaves alone.
                DordaToHolder(
                    android.view.View(context)
                )
            }
        }
    }
}
