/*
 * Feeds a RecyclerView that previews a session by reading all content from a
 * SessionPreviewPresenter. The row list is a run of fixed slots, one per entry in
 * presenter.visibility, followed by one row per entry in presenter.sessionState.graphPlan.
 * getItemViewType maps each position to a Type, onCreateViewHolder inflates the matching binding
 * and holder, and onBindViewHolder fills that holder from the presenter. Most text and icon colors
 * are chosen by comparing contrast against colorPrimary. The plan header is bound by a suspending
 * call run in a coroutine, tracked in planHeaderJobs and cancelled on rebind, recycle or detach.
 */
package life.ongo.android.app.adapters.session_preview

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.ExpectationsBaseBinding
import ui.binding.ImageCardBinding
import ui.binding.ImageTextBinding
import ui.binding.SessionPreviewSetHeaderBindingBase
import ui.binding.SessionTabsBinding
import ui.binding.WorkoutCardBinding
import com.bumptech.glide.Glide
import com.google.android.gms.measurement.internal.x
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.community.holder.CommunityClickListener
import life.ongo.android.app.adapters.community.holder.NavigationClickListener
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter.Type
import life.ongo.android.app.adapters.session_preview.holder.BaseViewHolder
import life.ongo.android.app.adapters.session_preview.holder.DescriptionViewHolder
import life.ongo.android.app.adapters.session_preview.holder.ExpectationsViewHolder
import life.ongo.android.app.adapters.session_preview.holder.HeaderViewHolder
import life.ongo.android.app.adapters.session_preview.holder.ListViewHolder
import life.ongo.android.app.adapters.session_preview.holder.PlanElementViewHolder
import life.ongo.android.app.adapters.session_preview.holder.PlanHeaderViewHolder
import life.ongo.android.app.adapters.session_preview.holder.SetHeaderViewHolder
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.viewmodels.PlayerViewModel
import adapters.FocusedOnAdapter
import ui.spacing.HorizontalSpacingDecoration
import transformations.ThumbnailTransformation
import app.views.CatalogCardBinding

/**
 * downloads is handed only to plan header holders and viewModel only to plan element holders; both
 * may be null. The presenter is read on every count and bind call, so changes to its lists reach
 * the screen only after a RecyclerView notify call.
 */
class SessionPreviewAdapter(
    val downloads: DownloadDataSource?,
    private val presenter: SessionPreviewPresenter,
    private val viewModel: PlayerViewModel?,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds at most one running plan header job per holder. A holder's entry is removed and
     * cancelled when it is rebound, recycled, or when the adapter is detached.
     */
    private val planHeaderJobs = mutableMapOf<BaseViewHolder, Job>()

    /**
     * A recycled holder may next be bound to another position, so its pending job is cancelled
     * first so that it cannot write into the reused views; remove yields null when the holder had
     * no job.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        planHeaderJobs.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }

    /**
     * Each job runs in its own CoroutineScope on Dispatchers.Main, not tied to any lifecycle, so
     * this is where jobs of holders that were never recycled get stopped.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        planHeaderJobs.values.forEach { it.cancel() }
        planHeaderJobs.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        // Hidden slots still count as rows and are shown as EMPTY. For example, 6 visibility flags
        // and 4 plan entries give 10 rows.
        return presenter.visibility.size + presenter.sessionState.graphPlan.size
    }

    /**
     * i is the position's index into graphPlan. With 6 visibility flags, position 7 gives i = 1
     * and reads graphPlan[1]. A hidden slot such as position 2 falls through to the graphPlan test
     * with i = -4, which is out of range, so it becomes EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        val i = position - presenter.visibility.size
        // The index check comes before visibility[position], so that lookup never goes out of
        // range.
        return (if (presenter.visibility.indices.contains(position) && presenter.visibility[position]) {
            when (position) {
                0 -> Type.HEADER
                // Slots 1 and 2 share the LIST type; onBindViewHolder tells them apart by
                // position.
                1 -> Type.LIST
                2 -> Type.LIST
                3 -> Type.DESCRIPTION
                4 -> Type.ELEMENT_INFO
                5 -> Type.SESSION_PLAN_HEADER
                else -> Type.EMPTY
            }
        } else if (presenter.sessionState.graphPlan.indices.contains(i)) {
            val plan = presenter.sessionState.graphPlan[i]
            when {
                // element is tested before set, so an entry that has both is shown as a plan
                // element.
                plan.element != null -> Type.SESSION_PLAN_ELEMENT
                plan.set != null -> Type.SESSION_SET_HEADER
                else -> Type.EMPTY
            }
        } else {
            Type.EMPTY
        }).value
    }

    /**
     * Inflates one binding and holder per Type. EMPTY and any unmatched value get a BaseViewHolder
     * around a plain View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val type = Type.fromValue(viewType)
        return when (type) {
            Type.HEADER -> {
                // Inflated without a parent, so the root has no RecyclerView layout params until
                // they are set just below.
                val binding = CatalogCardBinding.inflate(inflater)
                val holder = HeaderViewHolder(binding)
                holder.binding.root.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (holder.binding.image.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Applied only when the image sits in a ConstraintLayout; otherwise the safe
                    // cast skips it.
                    dimensionRatio = "16:9"
                }
                holder
            }
            Type.LIST -> {
                // Passing the parent with attach set to false gives the root the parent's layout
                // params while leaving attachment to the RecyclerView.
                val binding =
                    DataBindingUtil.inflate<ExpectationsBaseBinding>(
                        inflater,
                        R.layout.view_session_preview_list,
                        parent,
                        false
                    )
                ListViewHolder(binding)
            }
            Type.DESCRIPTION -> {
                val binding =
                    DataBindingUtil.inflate<ImageTextBinding>(
                        inflater,
                        R.layout.view_session_preview_description,
                        parent,
                        false
                    )
                DescriptionViewHolder(binding)
            }
            Type.ELEMENT_INFO -> {
                val binding =
                    DataBindingUtil.inflate<SessionTabsBinding>(
                        inflater,
                        R.layout.view_session_preview_expectations,
                        parent,
                        false
                    )
                ExpectationsViewHolder(binding)
            }
            Type.SESSION_PLAN_HEADER -> {
                val binding =
                    DataBindingUtil.inflate<WorkoutCardBinding>(
                        inflater,
                        R.layout.view_session_preview_plan_header,
                        parent,
                        false
                    )
                // Only the plan header holder receives the download source.
                PlanHeaderViewHolder(binding, downloads)
            }
            Type.SESSION_SET_HEADER -> {
                val binding =
                    DataBindingUtil.inflate<SessionPreviewSetHeaderBindingBase>(
                        inflater,
                        R.layout.view_session_preview_set_header,
                        parent,
                        false
                    )
                SetHeaderViewHolder(binding)
            }
            Type.SESSION_PLAN_ELEMENT -> {
                val binding =
                    DataBindingUtil.inflate<ImageCardBinding>(
                        inflater,
                        R.layout.view_session_preview_plan_element,
                        parent,
                        false
                    )
                // Only plan element holders receive the player view model.
                PlanElementViewHolder(binding, viewModel)
            }

            else -> {
                BaseViewHolder(View(context))
            }
        }
    }

    /**
     * The type is recomputed from the position rather than taken from the holder. Each branch
     * safe-casts the holder and returns quietly when the cast fails or presenter data is missing,
     * which leaves whatever the holder showed before.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val type = Type.fromValue(getItemViewType(position))
        when (type) {
            Type.HEADER -> {
                val headerHolder = holder as? HeaderViewHolder ?: return
                // The header is bound only once presenter.session and presenter.hideExpectations
                // are both non-null.
                val session = presenter.session ?: return
                presenter.hideExpectations ?: return
                // Session fields are copied into an OGCatalogItem so the header can reuse the
                // catalog card layout. A session type of "og.program" maps to Program and every
                // other type maps to Single.
                val item = OGCatalogItem().apply {
                    title = session.title
                    durationMinutes = session.estimatedTime
                    coverUrl = session.coverImage?.imageUrl
                    this.type =
                        if (session.type == "og.program") OGCatalogItemType.Program
                        else OGCatalogItemType.Single
                    isPremium = session.isPremium
                }
                // Glide.with ties the request to the view's context; the cover is center-cropped
                // to fill the 16:9 image.
                Glide.with(headerHolder.itemView.context)
                    .load(item.coverUrl)
                    .centerCrop()
                    .into(headerHolder.binding.image)

                // margin / paddings
                val dp = (8 * headerHolder.binding.root.context.resources.displayMetrics.density).toInt()
                // dp is 8 density-independent pixels converted to pixels, so at a density of 2.75
                // it is 22 px and the badge margins become 44 px.
                val lpPremium =
                    headerHolder.binding.catalogCardPremiumBadge.layoutParams as ViewGroup.MarginLayoutParams
                // Reassigning the layout params inside the block makes the view request a new
                // layout, so the changed margins take effect.
                lpPremium.apply {
                    val margin = dp * 2
                    marginStart = margin
                    topMargin = margin
                    headerHolder.binding.catalogCardPremiumBadge.layoutParams = lpPremium
                }
                headerHolder.binding.titleLabel.setPadding(dp, 0, dp, 0)
                headerHolder.binding.subtitleLabel.setPadding(dp, 0, dp, 0)
                headerHolder.binding.catalogCardTimeTagLabel.setPadding(dp, 0, dp, 0)
                // When overlays are hidden, the catalog_card_fg foreground is dropped and the
                // title is hidden with it.
                headerHolder.binding.image.foreground =
                    if (item.coverImageHideOverlays) null else
                        ContextCompat.getDrawable(
                            headerHolder.binding.root.context,
                            R.drawable.catalog_card_fg
                        )

                headerHolder.binding.titleLabel.apply {
                    text = item.title
                    visibility =
                        if (item.coverImageHideOverlays) View.GONE else View.VISIBLE
                }

                // The label starts with the minutes. When tag names exist, the first one follows
                // after " - " and later ones are joined with ", ". Null names are skipped.
                val time = StringBuilder("${item.durationMinutes} min")
                val tags = item.tags
                if (!tags.isNullOrEmpty()) {
                    val tagNames = tags.map { it.name }
                    if (tagNames.isNotEmpty()) {
                        tagNames.firstOrNull()?.let { time.append(" - $it") }
                        if (tags.size > 1) {
                            tagNames.subList(1, tagNames.indices.last).forEach {
                                it?.let { time.append(", $it") }
                            }
                        }
                    }
                }
                headerHolder.binding.catalogCardTimeTagLabel.apply {
                    text = time
                    // A duration of 0 hides the whole label, tags included.
                    visibility = if (item.durationMinutes != 0) View.VISIBLE else View.GONE
                }
                // The badge shows only for premium items while loggedIn is not true, so a null
                // login state counts as logged out.
                headerHolder.binding.catalogCardPremiumBadge.visibility =
                    if (item.isPremium && AuthUtil.loggedIn.value != true) View.VISIBLE else View.GONE

                // text color based on background color
                val context = headerHolder.binding.root.context
                val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
                val colorWhite = ContextCompat.getColor(context, R.color.white)
                val colorGray = ContextCompat.getColor(context, R.color.ogGray6)

                // calculateContrast returns a ratio between 1 and 21. The candidate with the
                // higher ratio against colorPrimary wins, and a tie goes to white. For example, a
                // white ratio of 4.5 against a gray ratio of 3.0 picks white.
                val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                val textTintColor: Int =
                    if (contrastWhite < contrastGray) colorGray else colorWhite

                headerHolder.binding.apply {
                    titleLabel.setTextColor(textTintColor)
                    catalogCardTimeTagLabel.setTextColor(textTintColor)
                }
            }

            // Slot 1 shows presenter.expectations under the "what you need" title and slot 2 shows
            // presenter.goals under "focused on". Any other position yields nulls and returns.
            Type.LIST -> {
                val listHolder = holder as? ListViewHolder
                val (list, titleRes) = when (position) {
                    1 -> presenter.expectations to R.string.session_preview_what_you_need
                    2 -> presenter.goals to R.string.session_preview_focused_on
                    else -> null to null
                }
                if (list == null || listHolder == null) return

                listHolder.binding.apply {
                    // text color based on background color
                    val context = root.context
                    val primaryColor = context.getColor(R.color.colorPrimary)
                    val colorWhite = context.getColor(R.color.white)
                    val colorGray = context.getColor(R.color.ogGray6)

                    val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                    val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                    val textTintColor: Int = if (contrastWhite < contrastGray) colorGray else colorWhite

                    // titleRes comes from the same branch as list, so it is non-null whenever list
                    // passed the null check.
                    expectationsTitle.setText(titleRes!!)
                    expectationsTitle.setTextColor(textTintColor)
                    // Each bind builds a new FocusedOnAdapter and layout manager that replace the
                    // previous ones on the nested list.
                    val adapter = FocusedOnAdapter().apply {
                        color = context.getColor(R.color.colorPrimary)
                        items = list
                        notifyDataSetChanged()
                    }
                    expectationsList.setHasFixedSize(false)
                    expectationsList.layoutManager =
                        LinearLayoutManager(
                            expectationsList.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    expectationsList.adapter = adapter

                    // The count guard stops a recycled holder from stacking another spacing
                    // decoration on every bind.
                    if (expectationsList.itemDecorationCount < 1) {
                        val space =
                            root.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
                        expectationsList.addItemDecoration(
                            HorizontalSpacingDecoration(
                                space
                            )
                        )
                    }
                }
            }

            Type.DESCRIPTION -> {
                val descriptionHolder = holder as? DescriptionViewHolder
                // With no description, the holder keeps its earlier content.
                val description = presenter.description ?: return
                descriptionHolder?.binding?.apply {
                    // text color based on background color
                    val context = root.context
                    val primaryColor = context.getColor(R.color.colorPrimary)
                    // Unlike the header, the light candidate here is white_80a, so the contrast
                    // test compares that color with gray.
                    val colorWhite = context.getColor(R.color.white_80a)
                    val colorGray = context.getColor(R.color.ogGray6)

                    val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                    val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                    val textTintColor: Int = if (contrastWhite < contrastGray) colorGray else colorWhite

                    subtitleText.setTextColor(textTintColor)

                    // The click listener is given the content text and the toggle icon, so tapping
                    // anywhere on the row acts on those two views.
                    root.setOnClickListener(
                        CommunityClickListener(
                            sessionPreviewDescriptionContent,
                            sessionPreviewDescriptionToggleIcon,
                            2
                        )
                    )
                    sessionPreviewDescriptionContent.setTextColor(textTintColor)
                    sessionPreviewDescriptionContent.text = description
                }
            }

            Type.ELEMENT_INFO -> {
                val expectationsHolder = holder as? ExpectationsViewHolder
                // With no what-to-expect elements, the holder keeps its earlier content.
                val elementInfos = presenter.whatToExpectElements ?: return

                expectationsHolder?.binding?.apply {
                    // text color based on background color
                    val context = root.context
                    val primaryColor = context.getColor(R.color.colorPrimary)
                    val colorWhite = context.getColor(R.color.white_80a)
                    val colorGray = context.getColor(R.color.ogGray6)

                    val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                    val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                    val textTintColor: Int = if (contrastWhite < contrastGray) colorGray else colorWhite

                    messageText.setTextColor(textTintColor)

                    // A new nested SessionPreviewAdapter2 is created on each bind;
                    // setHasFixedSize(true) below tells the nested list that its size does not
                    // change with its adapter's contents.
                    val adapter = SessionPreviewAdapter2(
                        elementInfos
                    )
                    list.apply {
                        setHasFixedSize(true)
                        layoutManager =
                            LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
                        this.adapter = adapter
                    }
                    // The guard keeps rebinding from adding duplicate spacing.
                    if (list.itemDecorationCount < 1) {
                        val padding = root.context.resources.getDimensionPixelSize(
                            R.dimen.very_small_margin
                        )
                        list.addItemDecoration(HorizontalSpacingDecoration(padding))
                    }
                }
            }

            Type.SESSION_PLAN_HEADER -> {
                // Cancelling comes before the early returns, so a job from an earlier bind of this
                // holder stops even when this bind starts no new one.
                planHeaderJobs.remove(holder)?.cancel()
                val headerHolder = holder as? PlanHeaderViewHolder
                val session = presenter.session ?: return
                val hideExpectations = presenter.hideExpectations ?: return

                // bindSessionPreview suspends, so it runs in a coroutine on the main dispatcher.
                // The session and hideExpectations must both be loaded before it starts.
                planHeaderJobs[holder] = CoroutineScope(Dispatchers.Main).launch {
                    // The job is stored under the holder for the cancel calls in onViewRecycled
                    // and onDetachedFromRecyclerView; headerHolder may be null when the cast
                    // failed and is passed on as is.
                    bindSessionPreview(this@SessionPreviewAdapter, session, headerHolder, hideExpectations)
                }
            }

            // The plan index is the position minus the slot count; getOrNull returns null for an
            // out-of-range index, and the branch returns.
            Type.SESSION_SET_HEADER -> {
                val setHolder = holder as? SetHeaderViewHolder
                val item =
                    presenter.sessionState.graphPlan.getOrNull(position - presenter.visibility.size)
                        ?: return
                val set = item.set ?: return

                if (setHolder == null) return

                // text color based on background color
                val context = setHolder.binding.root.context
                val primaryColor = context.getColor(R.color.colorPrimary)
                val colorWhite = context.getColor(R.color.white)
                val colorGray = context.getColor(R.color.ogGray6)
                val colorAccent = context.getColor(R.color.colorPrimaryAccent)
                val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                val textTintColor: Int = if (contrastWhite < contrastGray) colorGray else colorWhite
                // The icon tint is white when the text is gray and colorPrimaryAccent when the
                // text is white. The container uses ogGray6_10a or white_10a, following the same
                // choice.
                val iconTintColor: Int =
                    if (textTintColor != colorWhite) colorWhite else colorAccent
                val containerColor: Int =
                    if (textTintColor != colorWhite) context.getColor(R.color.ogGray6_10a) else context.getColor(
                        R.color.white_10a
                    )

                setHolder.binding.apply {
                    container.setBackgroundColor(containerColor)
                    titleText.setTextColor(textTintColor)
                    subtitleText.setTextColor(iconTintColor)
                    icon.setColorFilter(iconTintColor)
                    titleText.text = set.title
                    // Rounds are shown as a bare number, and the subtitle uses the icon tint
                    // rather than the text tint.
                    subtitleText.text = set.rounds.toString()
                }
            }

            // Colors follow the same rules as the set header, applied to the card root, the
            // caption and the metric line.
            Type.SESSION_PLAN_ELEMENT -> {
                val planElementHolder = holder as? PlanElementViewHolder
                val item =
                    presenter.sessionState.graphPlan.getOrNull(position - presenter.visibility.size)
                        ?: return
                val element = item.element ?: return

                if (planElementHolder == null) return

                // text color based on background color
                val context = planElementHolder.binding.root.context
                val primaryColor = context.getColor(R.color.colorPrimary)
                val colorWhite = context.getColor(R.color.white)
                val colorGray = context.getColor(R.color.ogGray6)
                val colorAccent = context.getColor(R.color.colorPrimaryAccent)
                val contrastWhite = ColorUtils.calculateContrast(colorWhite, primaryColor)
                val contrastGray = ColorUtils.calculateContrast(colorGray, primaryColor)
                var textTintColor: Int = if (contrastWhite < contrastGray) colorGray else colorWhite
                val iconTintColor: Int =
                    if (textTintColor != colorWhite) colorWhite else colorAccent
                val containerColor: Int =
                    if (textTintColor != colorWhite) context.getColor(R.color.ogGray6_10a) else context.getColor(
                        R.color.white_10a
                    )

                planElementHolder.binding.apply {
                    root.setBackgroundColor(containerColor)
                    captionText.setTextColor(textTintColor)
                    sessionPreviewPlanElementDescription.setTextColor(iconTintColor)

                    // bind
                    imageContainer.clipToOutline = true
                    // A non-blank thumbnail URL feeds the left image with a cross-fade and the
                    // right image with a ThumbnailTransformation. Otherwise the left image shows a
                    // tinted, padded icon chosen by element type. Each branch yields a Glide
                    // request builder that is sent into leftImageView below.
                    val thumbnailUrl = element.resourceFile?.thumbnailUrl
                    val glide = if (thumbnailUrl?.isNotBlank() == true) {
                        leftImageView.apply {
                            // Holders are reused, so the tint and padding that the icon branch
                            // sets must be cleared before a thumbnail is shown.
                            colorFilter = null
                            setPadding(0, 0, 0, 0)
                        }

                        Glide.with(context)
                            .load(thumbnailUrl)
                            .transform(ThumbnailTransformation(12, 2))
                            .into(rightImageView)

                        Glide.with(context)
                            .load(thumbnailUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                    } else {
                        // Several element types share an icon, and any type not listed gets
                        // ic_element_default.
                        val resId = when (element.type) {
                            "og.stopwatch" -> R.drawable.ic_element_activity
                            "og.audio" -> R.drawable.ic_element_audio
                            "og.photo" -> R.drawable.ic_element_photo
                            "og.video" -> R.drawable.ic_element_video
                            "og.user-input.yes-no" -> R.drawable.ic_element_user_input
                            "og.guided-meditation" -> R.drawable.ic_element_audio
                            "og.user-input.multiple-choice" -> R.drawable.ic_element_user_input
                            "og.activity" -> R.drawable.ic_element_activity
                            "og.user-input.checklist" -> R.drawable.ic_element_user_input
                            "og.countdown" -> R.drawable.ic_element_activity
                            "og.counter" -> R.drawable.ic_element_activity
                            "og.run-tracking" -> R.drawable.ic_element_run
                            else -> R.drawable.ic_element_default
                        }

                        // color, no image
                        leftImageView.apply {
                            setColorFilter(context.getColor(R.color.colorPrimaryAccent))
                            val padding = e_2.F(16, context)
                            setPadding(padding, padding, padding, padding)
                        }

                        Glide.with(context)
                            .load(resId)
                            .fitCenter()
                    }

                    glide.into(leftImageView)

                    captionText.text = element.title

                    // Labels are collected in a fixed order: the resource duration when above 0 (a
                    // missing one becomes -1 and is skipped), then the content duration when above
                    // 0, then the enabled capture metrics in list order.
                    val metricLabels = mutableListOf<String?>()

                    // infos
                    val duration = element.resourceFile?.duration ?: -1.0
                    if (duration > 0.0) {
                        metricLabels.add(DurationFormatter.format(duration))
                    }
                    val size = element.content?.duration ?: 0.0
                    if (size > 0.0) {
                        metricLabels.add(x.o(size))
                    }

                    // add capture metric items
                    for (metric in element.captureMetrics ?: emptyList()) {
                        // A metric counts only when enabled is exactly true, so null is treated as
                        // disabled. For example, reps with default 10 and rpe with default 7 add
                        // "REPS 10" and "RPE 7". The weight label carries no value and shows only
                        // the unit text from formatWeight, uppercased.
                        when (metric.type) {
                            "repetitions" -> {
                                if (metric.enabled == true) {
                                    metricLabels.add("REPS ${metric.defaultValue}")
                                }
                            }
                            "weight" -> {
                                if (metric.enabled == true) {
                                    metricLabels.add(
                                        DurationFormatter.formatWeight(DurationFormatter.measurementSystem).uppercase()
                                    )
                                }
                            }
                            "rpe" -> {
                                if (metric.enabled == true) {
                                    metricLabels.add("RPE ${metric.defaultValue}")
                                }
                            }
                            else -> {}
                        }
                    }

                    // concatenate full string using '/' between all parts
                    val fullString = metricLabels.joinToString(" / ")

                    // When no labels were collected, the joined string is empty and the line is
                    // hidden.
                    sessionPreviewPlanElementDescription.visibility =
                        if (fullString.isBlank()) View.GONE else View.VISIBLE
                    sessionPreviewPlanElementDescription.text = fullString

                    // Tapping the image hands the element and this holder to
                    // NavigationClickListener.
                    imageContainer.setOnClickListener(NavigationClickListener(element, planElementHolder, 1))
                }
            }
            else -> {}
        }
    }

}
