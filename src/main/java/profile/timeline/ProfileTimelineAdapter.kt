/*
 * Shows a user's profile as one paged scrolling list: a header row, an optional goal row, date
 * separator rows and one row per timeline entry. PagedListAdapter supplies OGProfileTimelineItem
 * pages and diffs them with ProfileBaseViewHolder.diffCallback. getItemViewType maps each position
 * to an integer view type, onCreateViewHolder inflates the data-binding layout and holder for that
 * type, and onBindViewHolder fills the holder from the item and from profileResponse.
 * profileResponse, listener and compact are read only when rows are created or bound, so they
 * should be set before the list is shown or before rows are rebound.
 */
package profile.timeline

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.r_2
import androidx.compose.ui.graphics.colorspace.f
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.databinding.DataBindingUtil

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import ui.binding.ProfileBaseBinding
import ui.binding.ProfileCompleteBinding
import ui.binding.ProfileGoalBinding
import ui.binding.MapBaseBinding
import databinding.ProfilePostBinding
import ui.binding.ViewOnlyBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.community.profileStatTypes

import androidx.paging.PagedListAdapter

import theme.ColorHelper

import life.ongo.android.app.adapters.profile.holder.ProfileBaseViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileCompleteViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileDateViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileGoalClickListener
import life.ongo.android.app.adapters.profile.holder.ProfileGoalViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileHeaderViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileItemListener
import life.ongo.android.app.adapters.profile.holder.ProfilePostViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileSessionClickListener
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileTrackClickListener
import life.ongo.android.app.adapters.profile.holder.ProfileTrackMoreListener
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileAnswerItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityPostItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem
import life.ongo.android.app.models.local.profile.OGProfileTrackCompleteItem
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.DurationFormatter

import org.threeten.bp.ZonedDateTime

/**
 * Positions are direct paged-list indices: the header and goal rows take indices 0 and 1 without
 * any offset, so getItem is called with the same position RecyclerView passes in.
 */
class ProfileTimelineAdapter : PagedListAdapter<OGProfileTimelineItem, ProfileBaseViewHolder>(ProfileBaseViewHolder.diffCallback) {

    /**
     * Source of the header avatar, the stat texts, the goal row and the viewer's name in post
     * rows. It is a plain var with no setter logic, so assigning it does not redraw rows already
     * bound, and it does not change a view type already handed out for position 1.
     */
    var profileResponse: UserProfileResponse? = null
    /**
     * Handed to complete-session and run holders each time they are bound, so a new listener
     * reaches a row only after that row is bound again.
     */
    var listener: ProfileItemListener? = null

    /**
     * Read in onCreateViewHolder and passed into goal, complete and run holders, so a change
     * affects only holders created afterwards. Those holders then hide their edit, more or close
     * buttons.
     */
    var compact: Boolean = false

    /**
     * Checks run in a fixed order: position 0, then position 1 with a goal, then separator, then
     * objType. A separator therefore wins over any objType it carries.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Position 0 is always the header, whatever item the paged list holds at that index.
        if (position == 0) {
            return VIEW_TYPE_HEADER
        }
        // Without a goal the second row is a regular timeline item
        if (position == 1 && profileResponse?.goal != null) {
            return VIEW_TYPE_GOAL
        }
        // getItem can return null while a page is still loading; that null falls through to the
        // else branch below and yields VIEW_TYPE_NONE.
        val item = getItem(position)
        // A separator is a marker item that only holds a date, so it is matched before its objType
        // is looked at.
        return if (item != null && item._isSeparator) {
            VIEW_TYPE_DATE
        } else when (item?.objType) {
            // Questions, answers, stories, likes, upvotes and comments share the post layout;
            // onBindViewHolder tells them apart again by objType.
            OGProfileTimelineType.QUESTION,
            OGProfileTimelineType.QUESTION_UPVOTE,
            OGProfileTimelineType.NEWSFEED_STORY,
            OGProfileTimelineType.NEWSFEED_STORY_LIKE,
            OGProfileTimelineType.ANSWER,
            OGProfileTimelineType.ANSWER_UPVOTE,
            OGProfileTimelineType.NEWSFEED_STORY_COMMENT -> VIEW_TYPE_POST
            // Program completions and single session completions share the completed-session
            // layout.
            OGProfileTimelineType.TRACK_COMPLETE,
            OGProfileTimelineType.TRACK_SESSION_COMPLETE -> VIEW_TYPE_COMPLETED_SESSION
            // Run workout data gets the layout that holds the map view.
            OGProfileTimelineType.DATA_WORKOUT_RUN -> VIEW_TYPE_MAP
            else -> VIEW_TYPE_NONE
        }
    }

    /**
     * Each view type gets its own layout. Any unknown type, including VIEW_TYPE_NONE, gets a bare
     * View so unsupported or still-loading rows take up no content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Every inflate passes parent with attachToRoot false, so layout params come from the
        // RecyclerView while attaching is left to RecyclerView.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding: ProfileBaseBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_header, parent, false)
                ProfileHeaderViewHolder(binding)
            }
            VIEW_TYPE_GOAL -> {
                val binding: ProfileGoalBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_goal, parent, false)
                // The compact flag is fixed into the holder here; the goal binding later reads
                // goalHolder.compact and not the adapter field.
                ProfileGoalViewHolder(binding, compact)
            }
            VIEW_TYPE_DATE -> {
                val binding: ViewOnlyBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_date, parent, false)
                ProfileDateViewHolder(binding)
            }
            VIEW_TYPE_POST -> {
                val binding: ProfilePostBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_timeline_post, parent, false)
                ProfilePostViewHolder(binding)
            }
            VIEW_TYPE_COMPLETED_SESSION -> {
                val binding: ProfileCompleteBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_timeline_complete, parent, false)
                ProfileCompleteViewHolder(binding, compact)
            }
            VIEW_TYPE_MAP -> {
                val binding: MapBaseBinding = DataBindingUtil.inflate(inflater, R.layout.view_profile_timeline_data_workout_run, parent, false)
                ProfileTimelineDataWorkoutRunViewHolder(binding, compact)
            }
            else -> ProfileBaseViewHolder(View(parent.context))
        }
    }

    /**
     * Binding switches on position first (0 header, 1 goal, anything else timeline) and only then
     * on the item. Each branch casts the holder to the type it expects and returns at once on a
     * mismatch or a missing model, leaving the views as they were.
     */
    override fun onBindViewHolder(holder: ProfileBaseViewHolder, position: Int) {
        when (position) {

            // Bind header
            0 -> {
                // The safe cast returns without binding if the holder at position 0 is not a
                // header holder.
                val headerHolder = holder as? ProfileHeaderViewHolder ?: return
                val response = profileResponse

                val binding = headerHolder.binding
                // The request is built on binding.root so Glide ties the load to that view's
                // lifecycle. The placeholder shows until the avatar arrives.
                val requestBuilder = Glide.with(binding.root)
                    .load(response?.user?.avatarUrl)
                    .placeholder(R.drawable.avatar_placeholder)
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
                requestBuilder.centerCrop().into(binding.avatarImage)

                // Clips the avatar to its view outline, so the centre-cropped image takes the
                // outline's shape.
                binding.avatarImage.clipToOutline = true

                // Bind colors
                val context = binding.root.context

                val backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
                // Both text colors are resolved against colorPrimary as the background, with two
                // candidate colors each.
                val primaryColor = ColorHelper.resolveColor(context, backgroundColor, R.color.og_greyscale_3, R.color.ogGray6)
                val invertColor = ColorHelper.resolveColor(context, backgroundColor, R.color.white, R.color.ogGray6)

                // Bind headers
                val type = response?.community?.type ?: OGCommunityType.GENERAL
                // A missing response or community falls back to the GENERAL community type. That
                // type decides which stat labels and values the header shows.
                val profileStatTypes = type.profileStatTypes

                // getOrNull keeps this safe when the type lists fewer than three stat types: a
                // missing label uses R.string.empty. Labels fill headline, subtitle and email in
                // order 0, 1, 2.
                binding.headline = binding.root.context.getString(profileStatTypes.getOrNull(0)?.stringRes ?: R.string.empty)
                binding.headlineView.setTextColor(primaryColor)

                binding.subtitle = binding.root.context.getString(profileStatTypes.getOrNull(1)?.stringRes ?: R.string.empty)
                binding.subtitleView.setTextColor(primaryColor)

                binding.email = binding.root.context.getString(profileStatTypes.getOrNull(2)?.stringRes ?: R.string.empty)
                binding.emailView.setTextColor(primaryColor)

                // Bind stats
                val stats = response?.getProfileStats(type)
                // The three parts of the stats result fill firstName, lastName and phone in order.
                // A null response or a null part shows "---".
                binding.firstName = stats?.first ?: "---"
                binding.lastName = stats?.second ?: "---"
                binding.phone = stats?.third ?: "---"

                binding.firstNameView.setTextColor(invertColor)
                binding.lastNameView.setTextColor(invertColor)
                binding.phoneView.setTextColor(invertColor)

            }

            // Bind goal
            1 -> {
                // Position 1 is bound only as a goal row; any other holder type at this position
                // returns here.
                val goalHolder = holder as? ProfileGoalViewHolder ?: return
                val response = profileResponse
                // A null response or a null goal becomes an empty string, so both go down the
                // blank path below.
                val goalValue = response?.goal ?: ""

                // Bind goal text
                if (goalValue.isNotBlank()) {
                    // The values and labels arrays are matched by position. For example, if the
                    // goal equals the third entry of values, index is 2 and the label shown is
                    // labels[2].
                    val values = goalHolder.resources.getStringArray(R.array.account_setup_goal_values)
                    // indexOfFirst returns -1 when the goal is not among the known values.
                    val index = values.indexOfFirst { it == goalValue }
                    val labels = goalHolder.resources.getStringArray(R.array.account_setup_goal_labels)

                    // Both bounds are checked: -1 for an unknown value, and the labels size in
                    // case the two arrays differ in length. Either case shows otherReasonStr.
                    goalHolder.binding.goal =
                        if (index >= 0 && index < labels.size) labels[index]
                        else goalHolder.otherReasonStr
                }
                else {
                    // A blank goal shows the same fallback text as an unknown one.
                    goalHolder.binding.goal = goalHolder.otherReasonStr
                }

                // Edit button
                if (goalHolder.compact) goalHolder.binding.editButton.visibility = View.GONE
                // The click listener is set even when the button is hidden in compact mode. A
                // hidden button stays GONE, because no branch sets it back to visible.
                goalHolder.binding.editButton.setOnClickListener(ProfileGoalClickListener())

                // Colors
                val binding = goalHolder.binding
                val context = binding.root.context

                // colorPrimary is read as a packed ARGB int; the shifts below ignore the alpha
                // byte.
                val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
                // Luminance of the primary color from its 0-255 channels
                val luminance = (primaryColor shr 0 and 0xff) * 0.0722f +
                        ((primaryColor shr 8 and 0xff) * 0.7152f + (primaryColor shr 16 and 0xff) * 0.2126f)
                // The weighted sum runs on 0-255 channels with blue in bits 0-7, green in 8-15 and
                // red in 16-23. For example, 0xFF2196F3 splits into red 33, green 150 and blue
                // 243, giving 7.02 + 107.28 + 17.54 ≈ 131.8, about 0.52 of the 255 full scale,
                // which selects colorPrimary.
                val titleColor = ContextCompat.getColor(
                    context,
                    if (luminance / 255f < 0.75f) R.color.colorPrimary else R.color.colorPrimaryDark
                )

                // The title switches to colorPrimaryDark only when the luminance reaches 0.75 of
                // full scale or more.
                binding.titleText.setTextColor(titleColor)
            }

            // Bind Other
            else -> {
                // Positions from 2 on are real timeline items, read from the same index
                // RecyclerView passes in.
                val timelineItem = getItem(position)

                // Bind separator
                if (timelineItem != null && timelineItem._isSeparator) {
                    // A separator bound into any other holder type returns without changing it.
                    val dateHolder = holder as? ProfileDateViewHolder ?: return
                    val date = timelineItem.date
                    // A separator with no date shows the fixed text "Unknown Date".
                    dateHolder.label.text =
                        if (date != null) r_2.V(date)
                        else "Unknown Date"
                }

                // Bind items
                else when (timelineItem?.objType) {

                    // Questions
                    OGProfileTimelineType.QUESTION, OGProfileTimelineType.QUESTION_UPVOTE -> {
                        // Unlike later branches, a failed cast here does not return; the when
                        // below simply skips binding when either the item or the holder is
                        // missing.
                        val visibleItem = timelineItem as? OGProfileCommunityQuestionItem
                        val holderItem = holder as? ProfilePostViewHolder

                        val user              = profileResponse?.user
                        // One branch serves both types; this flag picks the wording and the click
                        // type.
                        val isUpvote          = timelineItem.objType == OGProfileTimelineType.QUESTION_UPVOTE

                        // The null checks come first so that the else branch can use visibleItem
                        // and holderItem as non-null values.
                        when {
                            visibleItem   == null -> Unit
                            holderItem    == null -> Unit
                            else -> {
                                // A question item without its question ends the whole bind without
                                // touching the views.
                                val question = visibleItem.question ?: return
                                val userName = ProfilePostViewHolder.getAskerName(user)
                                val finalName = SpannableStringBuilder("")
                                val questionTitle = SpannableStringBuilder("")

                                // Setup text for question
                                if (isUpvote) {
                                    // The owner name is only needed for the liked form, which
                                    // names both the viewer and the question's owner.
                                    val questionName = ProfilePostViewHolder.getOwnerName(question.owner)
                                    finalName.color(holderItem.nameColor) { bold { append(userName) } }
                                        .append(" liked ")
                                        .color(holderItem.nameColor) { bold { append(questionName) } }
                                        .append(" question:")
                                    questionTitle.color(holderItem.titleColor) { bold { append(question.title) } }
                                }
                                else {
                                    finalName.color(holderItem.nameColor) { bold { append(userName) } }
                                        .append(" asked a question:")
                                    questionTitle.color(holderItem.titleColor) { bold { append(question.title) } }
                                }

                                // Questions show no secondary text; setting it to null clears any
                                // text left by a recycled answer or comment row.
                                holderItem.binding.primaryText = r_2.V(question.createdAt)
                                holderItem.binding.secondaryText = null

                                // Show contents
                                holderItem.binding.contentView.text = questionTitle
                                holderItem.binding.headlineView.text = finalName

                                // Bind icons
                                f.Z0(holderItem.binding.profilePostAvatarView, question.owner?.avatarUrlWithFallback)
                                // Only the first resource file is passed on, and null when there
                                // are none.
                                holderItem.bindImage(question.resourceFiles?.firstOrNull())

                                // Bind click
                                holderItem.bindClickListener(
                                    question,
                                    if (isUpvote) OGProfileTimelineType.QUESTION_UPVOTE else OGProfileTimelineType.QUESTION
                                )
                            }
                        }
                    }

                    // Track Complete
                    OGProfileTimelineType.TRACK_COMPLETE -> {
                        // Each item, model and holder lookup ends the bind when it fails, so none
                        // of the row's views change.
                        val trackItem = (timelineItem as? OGProfileTrackCompleteItem) ?: return
                        val trackComplete = trackItem.trackComplete ?: return
                        val trackHolder = holder as? ProfileCompleteViewHolder ?: return

                        // The listener is copied onto the holder on every bind.
                        trackHolder.listener = listener
                        val newDate: ZonedDateTime? = trackItem.date
                        // Completed rows always show their date.
                        trackHolder.setDateVisible(true)

                        // Setup text for track
                        trackHolder.binding.primaryText = trackComplete.trackTitle
                        // The secondary line is the fixed text "Completed Program" for every
                        // completed track.
                        trackHolder.binding.secondaryText = "Completed Program"

                        // Bind icons
                        f.a1(trackHolder.binding.imageView, trackComplete.imageUrl)
                        // The more button shows only when the completed track belongs to the
                        // current user.
                        trackHolder.binding.moreButton.visibility = if (trackComplete.userId == OGUser.currentUserId) View.VISIBLE else View.GONE
                        // This runs after the ownership check, so compact mode hides the button
                        // even for the user's own entries.
                        if (trackHolder.compact) trackHolder.binding.moreButton.visibility = View.GONE
                        // The listener gets the holder together with the model, so the button acts
                        // on this row and this completion.
                        trackHolder.binding.moreButton.setOnClickListener(ProfileTrackMoreListener(trackHolder, trackComplete, 0))

                        // Set time
                        trackHolder.binding.setTertiaryText(r_2.V(newDate ?: trackComplete.createdAt))

                        // trackId is used twice: in the deep link string and as its own argument
                        // to the click listener.
                        val trackId = trackComplete.trackId
                        val trackDeepLink = "exampleapp://program/$trackId"
                        trackHolder.binding.rootLayout.setOnClickListener(
                            ProfileTrackClickListener(
                                trackId,
                                trackHolder,
                                trackDeepLink
                        ))
                    }

                    // Session Complete
                    OGProfileTimelineType.TRACK_SESSION_COMPLETE -> {
                        // The same casts and null checks as in the track branch end the bind when
                        // anything is missing.
                        val completedItem = (timelineItem as? OGProfileSessionCompleteItem) ?: return
                        val completeSession = completedItem.sessionComplete ?: return

                        // Use the timeline reference as the session's object id
                        completedItem.objRef?.let { objRef -> completeSession.objectId = objRef }

                        // The holder is checked only after objectId is overwritten, so the model
                        // is changed even when this holder does not match.
                        val completeHolder = holder as? ProfileCompleteViewHolder ?: return

                        // Same listener handoff as the track branch.
                        completeHolder.listener = listener
                        val newDate: ZonedDateTime? = completedItem.date
                        completeHolder.setDateVisible(true)

                        // Setup text for session
                        completeHolder.binding.primaryText = completeSession.sessionTitle
                        // isGoSession is compared with true, so a null flag counts as false and
                        // the track title is shown. A session of its own shows "Single Session".
                        completeHolder.binding.secondaryText =
                            if (completeSession.isGoSession == true) "Single Session"
                            else completeSession.trackTitle

                        // Bind icons
                        f.a1(completeHolder.binding.imageView, completeSession.imageUrl)
                        // As with tracks, only the current user's own completions show the more
                        // button, and compact mode hides it afterwards.
                        completeHolder.binding.moreButton.visibility = if (completeSession.userId == OGUser.currentUserId) View.VISIBLE else View.GONE
                        if (completeHolder.compact) completeHolder.binding.moreButton.visibility = View.GONE
                        completeHolder.binding.moreButton.setOnClickListener(ProfileSessionClickListener(completeHolder, completeSession, 0))

                        // Set time
                        completeHolder.binding.setTertiaryText(r_2.V(newDate ?: completeSession.createdAt))

                        // Bind deep link
                        val sessionDeepLink = completeSession.objectId
                        // The value read into sessionDeepLink is the objRef copied in above when
                        // the item had one, so that copy must come before this read.
                        completeHolder.binding.rootLayout.setOnClickListener(
                            io.intercom.android.sdk.helpcenter.articles.b_2(sessionDeepLink, 2)
                        )
                    }

                    // Answers
                    OGProfileTimelineType.ANSWER, OGProfileTimelineType.ANSWER_UPVOTE -> {
                        // Answers and answer upvotes share this branch; isUpvote picks the wording
                        // and the click type.
                        val answerItem = (timelineItem as? OGProfileAnswerItem) ?: return
                        val answer = answerItem.answer ?: return
                        val holderItem = holder as? ProfilePostViewHolder ?: return
                        // The type is read from answerItem, which is the same object as
                        // timelineItem after the cast.
                        val isUpvote = answerItem.objType == OGProfileTimelineType.ANSWER_UPVOTE

                        val user = profileResponse?.user
                        val userName   = ProfilePostViewHolder.getAskerName(user)
                        // The owner named here is the owner of the question being answered, not
                        // the author of the answer.
                        val answerName = ProfilePostViewHolder.getOwnerName(answer.questionObj?.owner)

                        val finalName   = SpannableStringBuilder("")
                        val answerTitle = SpannableStringBuilder("")

                        // Setup text for answer
                        if (isUpvote) {
                            // Upvote form: viewer name, " liked ", question owner's name, "
                            // response:". Both names get nameColor and bold.
                            finalName.color(holderItem.nameColor) { bold { append(userName) } }
                                .append(" liked ")
                                .color(holderItem.nameColor) { bold { append(answerName) } }
                                .append(" response:")
                            answerTitle.color(holderItem.titleColor) {
                                bold { append(answer.questionObj?.title) }
                            }
                        }
                        else {
                            finalName.color(holderItem.nameColor) { bold { append(userName) } }
                                .append(" responded to ")
                                .color(holderItem.nameColor) { bold { append(answerName) } }
                                .append(" question:")
                            answerTitle.color(holderItem.titleColor) {
                                bold { append(answer.questionObj?.title) }
                            }
                        }

                        // Bind text
                        holderItem.binding.primaryText = r_2.V(answer.createdAt)
                        // The answer's own text goes in the secondary line; the question title
                        // goes in the content view.
                        holderItem.binding.secondaryText = answer.text
                        holderItem.binding.contentView.text = answerTitle
                        holderItem.binding.headlineView.text = finalName

                        // Bind icons
                        f.Z0(holderItem.binding.profilePostAvatarView, answer.questionObj?.owner?.avatarUrlWithFallback)
                        // Answer rows show two avatars: the question owner's in the post slot and
                        // the viewer's in the response slot.
                        f.Z0(holderItem.binding.profileResponseAvatarView, user?.avatarUrlWithFallback)
                        // The image comes from the answered question's first resource file, not
                        // from the answer.
                        holderItem.bindImage(answer.questionObj?.resourceFiles?.firstOrNull())

                        // Bind click
                        holderItem.binding.root.setOnClickListener(null)
                        // The root click listener was cleared just before this line, so a recycled
                        // row whose answer has no question ends up with no root click instead of
                        // the previous row's click.
                        val question = answer.questionObj ?: return
                        holderItem.bindClickListener(
                            question,
                            if (isUpvote) OGProfileTimelineType.ANSWER_UPVOTE else OGProfileTimelineType.ANSWER
                        )
                    }

                    // Newsfeed stories
                    OGProfileTimelineType.NEWSFEED_STORY -> {
                        // Story rows keep the model in the post field of
                        // OGProfileCommunityPostItem; a missing post ends the bind.
                        val storyItem = (timelineItem as? OGProfileCommunityPostItem) ?: return
                        val story = storyItem.post ?: return
                        val holderItem = holder as? ProfilePostViewHolder ?: return

                        // The headline names the viewer from profileResponse, while the avatar
                        // below comes from the story's owner.
                        val userName = ProfilePostViewHolder.getAskerName(profileResponse?.user)

                        // Builds the headline as the viewer's name in nameColor and bold, followed
                        // by " posted in the community:".
                        val finalName = SpannableStringBuilder("")
                            .color(holderItem.nameColor) { bold { append(userName) } }
                            .append(" posted in the community:")

                        holderItem.binding.primaryText = r_2.V(story.createdAt)
                        holderItem.binding.secondaryText = null
                        holderItem.binding.contentView.text = story.text
                        holderItem.binding.headlineView.text = finalName

                        f.Z0(holderItem.binding.profilePostAvatarView, story.owner?.avatarUrlWithFallback)
                        holderItem.bindImage(story.resourceFiles?.firstOrNull())

                        // Story rows set a listener on the more button only; the root click is
                        // left as it was.
                        holderItem.binding.moreButton.setOnClickListener(
                            io.intercom.android.sdk.helpcenter.search.DualArgClickListener(OGProfileTimelineType.NEWSFEED_STORY, story, 1)
                        )
                    }

                    // Liked stories use the same post item type as stories but name both the
                    // viewer and the story's author.
                    OGProfileTimelineType.NEWSFEED_STORY_LIKE -> {
                        val storyItem = (timelineItem as? OGProfileCommunityPostItem) ?: return
                        val story = storyItem.post ?: return
                        val holderItem = (holder as? ProfilePostViewHolder) ?: return

                        val user = profileResponse?.user
                        val userName   = ProfilePostViewHolder.getAskerName(user)
                        val authorName = ProfilePostViewHolder.getOwnerName(story.owner)

                        // Headline reads as the viewer's name, " liked on ", the author's name and
                        // " post:", with both names in nameColor and bold.
                        val finalName = SpannableStringBuilder("")
                            .color(holderItem.nameColor) { bold { append(userName) } }
                            .append(" liked on ")
                            .color(holderItem.nameColor) { bold { append(authorName) } }
                            .append(" post:")

                        holderItem.binding.primaryText = r_2.V(story.createdAt)
                        holderItem.binding.secondaryText = null
                        holderItem.binding.contentView.text = story.text
                        holderItem.binding.headlineView.text = finalName

                        f.Z0(holderItem.binding.profilePostAvatarView, story.owner?.avatarUrlWithFallback)
                        f.Z0(holderItem.binding.profileResponseAvatarView, user?.avatarUrlWithFallback)
                        holderItem.bindImage(story.resourceFiles?.firstOrNull())

                        // Same more-button wiring as plain stories, with the like type passed in.
                        holderItem.binding.moreButton.setOnClickListener(
                            io.intercom.android.sdk.helpcenter.search.DualArgClickListener(OGProfileTimelineType.NEWSFEED_STORY_LIKE, story, 1)
                        )
                    }

                    // Comment rows show the commented story as content and the comment text as the
                    // secondary line.
                    OGProfileTimelineType.NEWSFEED_STORY_COMMENT -> {
                        val commentItem = (timelineItem as? OGProfileCommunityCommentItem) ?: return
                        val comment = commentItem.comment ?: return
                        val holderItem = holder as? ProfilePostViewHolder ?: return

                        val user = profileResponse?.user
                        val userName    = ProfilePostViewHolder.getAskerName(user)
                        // The named owner is the story's owner; a null story gives getOwnerName a
                        // null owner.
                        val commentName = ProfilePostViewHolder.getOwnerName(comment.story?.owner)

                        val finalName = SpannableStringBuilder("")
                            .color(holderItem.nameColor) { bold { append(userName) } }
                            .append(" commented on ")
                            .color(holderItem.nameColor) { bold { append(commentName) } }
                            .append(" post:")

                        holderItem.binding.primaryText = r_2.V(comment.createdAt)
                        // The text is taken from the inner comment object, so this line is null
                        // when that object is missing.
                        holderItem.binding.secondaryText = comment.comment?.text
                        holderItem.binding.contentView.text = comment.story?.text
                        holderItem.binding.headlineView.text = finalName

                        f.Z0(holderItem.binding.profilePostAvatarView, comment.story?.owner?.avatarUrlWithFallback)
                        f.Z0(holderItem.binding.profileResponseAvatarView, user?.avatarUrlWithFallback)
                        holderItem.bindImage(comment.story?.resourceFiles?.firstOrNull())

                        // Cleared first so that a recycled row does not keep a listener for
                        // another story when this comment has none.
                        holderItem.binding.moreButton.setOnClickListener(null)
                        // The more-button listener is set only when the comment still has its
                        // story.
                        comment.story?.let {
                            holderItem.binding.moreButton.setOnClickListener(
                                io.intercom.android.sdk.helpcenter.search.DualArgClickListener(OGProfileTimelineType.NEWSFEED_STORY_COMMENT, it, 1)
                            )
                        }
                    }

                    // Workout Run
                    OGProfileTimelineType.DATA_WORKOUT_RUN -> {
                        // Run rows need the data item, its workout data and the map holder; a
                        // missing piece ends the bind.
                        val workoutItem = (timelineItem as? OGProfileRunWorkoutDataItem) ?: return
                        val runWorkoutData = workoutItem.runWorkoutData ?: return
                        val runHolder = (holder as? ProfileTimelineDataWorkoutRunViewHolder) ?: return

                        // The workout data is stored on the holder before the map is requested, so
                        // the holder has it when it receives the map.
                        runHolder.runWorkoutData = runWorkoutData

                        val title = runWorkoutData.sessionTitle ?: "Run Workout"
                        // Only the exact type "og.outdoor" counts as outdoor; any other value,
                        // including null, is labelled "Treadmill Run".
                        val url = if (runWorkoutData.type == "og.outdoor") "Outdoor Run" else "Treadmill Run"

                        // Missing duration or distance become 0.0 before formatting, so the
                        // formatters always get numbers.
                        val duration = runWorkoutData.runDuration ?: 0.0
                        val distance = runWorkoutData.runDistance ?: 0.0

                        // Duration, distance and pace are formatted from the same two values. Pace
                        // takes distance first, then duration.
                        val fDuration: String = DurationFormatter.formatDuration(duration)
                        val fDistance: String = DurationFormatter.formatDistance(distance, false)
                        // The pace string goes in the field named fAddress and then into
                        // mapAddress.
                        val fAddress: String  = DurationFormatter.formatPace(distance, duration)

                        // Setup text for run
                        val binding = runHolder.binding
                        binding.mapSubtitle     = title
                        binding.mapUrl          = url
                        binding.mapLabel        = fDuration
                        binding.mapTitle        = fDistance
                        binding.mapAddress      = fAddress

                        // Bind map
                        if (runWorkoutData.type == "og.outdoor") {
                            // The map view's lifecycle methods are called directly on each bind of
                            // an outdoor run, before the map is requested.
                            binding.mapView.onCreate(null)
                            binding.mapView.onResume()
                            binding.mapView.getMapAsync(runHolder)
                            // The map is made non-clickable, leaving the row's own root listener
                            // to handle taps.
                            binding.mapView.isClickable = false
                            binding.mapView.visibility = View.VISIBLE
                        } else {
                            // Non-outdoor runs have no map to show, so the view is removed from
                            // layout instead of being left blank.
                            binding.mapView.visibility = View.GONE
                        }

                        // Bind buttons
                        if (runHolder.compact) binding.closeButton.visibility = View.GONE
                        // The close listener is set even when compact mode hides the button; both
                        // clicks are passed on to the holder's own methods.
                        binding.closeButton.setOnClickListener { runHolder.onDeleteBtnClicked() }
                        binding.root.setOnClickListener { runHolder.onMenuBtnClicked() }

                        // The listener is set last, after the holder's button listeners are in
                        // place.
                        runHolder.listener = listener
                    }

                    else -> Unit
                }
            }
        }

    }

    /**
     * Private view-type ids shared by getItemViewType and onCreateViewHolder. Each needs a
     * distinct value so RecyclerView never reuses a holder across layouts.
     */
    companion object {
        /**
         * Zero marks rows with no layout: loading placeholders and unhandled objTypes.
         */
        private const val VIEW_TYPE_NONE = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_GOAL = 2
        private const val VIEW_TYPE_DATE = 3
        private const val VIEW_TYPE_MAP = 4
        private const val VIEW_TYPE_POST = 5
        private const val VIEW_TYPE_COMPLETED_SESSION = 6
    }

}
