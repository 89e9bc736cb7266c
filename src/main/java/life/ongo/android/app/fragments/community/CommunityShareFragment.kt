/*
 * Screen for writing a community post or question, attaching an optional photo or video, and
 * queuing the upload. onCreateView gets its dependencies from the app component, binds the layout
 * and wires the listeners. The upload button checks the input for the current postType, builds an
 * item marked pendingUpload, adds it to the repository as a pending update, and enqueues a
 * WorkManager request with the text and any media details. onActivityResult fills four view model
 * states with the chosen media, which the upload handler reads and then clears. The lateinit
 * fields and viewModel are assigned in onCreateView, so code that runs before it cannot use them.
 */
package life.ongo.android.app.fragments.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.work.WorkManager
import app.ongo.client.android.R
import ui.binding.ReportFormBinding
import app.callbacks.ActionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupClickListener
import life.ongo.android.app.adapters.community.holder.ActionClickListener
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.managers.ReviewManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.workers.OGCommunityShareWorker
import app.ui.actions.DebouncedClickListener
import app.nav.actions.MultiActionListener
import prefs.SessionPreferences
import support.SupportUtil
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Fragment that handles sharing a new story to the community.
 */
class CommunityShareFragment : CommunityBaseFragment(), TextWatcher {
    // Type of post to share (1: Post, 2: Question).
    var postType: Int = 1

    /**
     * Holds the last visibility applied to actionsLayout. Because it starts at VISIBLE, a first
     * call that yields View.VISIBLE changes nothing.
     */
    private var lastVisibility: Int = View.VISIBLE

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportFormBinding

    lateinit var supportUtil: SupportUtil
    /**
     * Read in onViewCreated for the one-time question tip.
     */
    private lateinit var iPref: SessionPreferences
    /**
     * Used only after a successful upload, to request a review.
     */
    private lateinit var reviewManager: ReviewManager

    /**
     * Update the visibility of the input placeholder based on the entered text and the attached media.
     */
    fun updatePlaceholderVisibility(value: String) {
        // The placeholder actions show only while the trimmed text is empty and no media bitmap is
        // attached. For example, "  " trims to "", and with questionEditState null this gives show
        // = true.
        val show: Boolean =  (value.isEmpty() &&  viewModel.questionEditState.value == null)

        val visibility: Int = r_2.v(show)

        // Skips the layout write when the result matches the cached value, so keystrokes that keep
        // the same state do no view work.
        if (lastVisibility == visibility) {
            // return early if visibility hasn't changed
            return
        }

        lastVisibility = visibility

        binding.actionsLayout.visibility = visibility
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // titleInput and tagInput both use this watcher, so the check sees only the trimmed text
        // of the field that changed.
        updatePlaceholderVisibility(s.toString().trim())
    }

    override fun afterTextChanged(s: Editable?) {
        // Nothing to do
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copying activity to a local lets the is check smart-cast it to OGActivity for the three
        // toolbar and navigation calls.
        val activity = activity
        if (activity is OGActivity) {
            activity.setToolbarLogoVisible(false)
            activity.setBottomNavigationVisible(false)
            activity.setToolbarContainerVisible(true)
        }

        // The flag is cleared before navigating, so later view creations skip this block as long
        // as the preference keeps the false value.
        if (iPref.shouldShowQuestionTip()) {
            iPref.setShouldShowQuestionTip(false)


            val action: Int = R.id.action_communityCreateFragment_to_communityInfoTipDialogFragment
            val bundle = Bundle()

            // The tip's title and message are resolved from string resources here and stored under
            // the literal keys shown.
            bundle.putString("Arg : Title", getString(R.string.community_tip_question_title))
            bundle.putString("Arg : Message", getString(R.string.community_tip_question_message))


            m_2.C(this).navigate(action, bundle)
        }
    }


    override fun showAttachmentOptions() {
        super.showAttachmentOptions()


        // The base behaviour runs first. The event name is then sent with the params for the
        // current postType, which are null for any type other than 1 or 2.
        x.D(
            "community-new-post-pressed-media",
            buildAnalyticsParams(postType)
        )
    }

    /**
     * Apply the postType to the binding.
     * @param postType Post type (1: post, 2: question) and the selection state of the two type buttons.
     */
    fun applyPostType(postType: Triple<Int, Boolean, Boolean>) {


        // binding.count gets the raw type number. The field is set too, because the upload handler
        // and the events read postType, not the binding.
        binding.count = postType.first
        this.postType = postType.first

        // The selection flags come straight from the Triple, so the caller decides which button
        // looks selected. Nothing here checks that they match the type.
        binding.positiveButton.isSelected = postType.second
        binding.negativeButton.isSelected = postType.third

        x.D(
            "community-new-post-select-type",
            buildAnalyticsParams(postType.first)
        )
    }

    /**
     * Load the picked media and attach it to the view model.
     * @param requestCode Request code for the operation, used for determining the media type (2: photo, 3: video).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only codes 2 (photo) and 3 (video) are handled. Other codes, cancelled picks and results
        // without a URI leave the media states untouched.
        if ((requestCode == 2 || requestCode == 3)) {
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                data.data?.also { uri ->
                    var fileSize: Long = 0L
                    // The size comes from the provider's OpenableColumns.SIZE column. If the query
                    // returns null, the column is missing or the cursor is empty, fileSize stays
                    // 0.
                    val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
                    cursor?.use { c ->
                        val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex >= 0 && c.moveToFirst()) {
                            fileSize = c.getLong(sizeIndex)
                        }
                    }
                    
                    // Glide decodes the URI into a Bitmap asynchronously, so the states below are
                    // set later, in the callback, not by the time onActivityResult returns.
                    Glide.with(requireContext())
                        .asBitmap()
                        .load(uri)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val mediaType: String = when (requestCode) {
                                    2 -> "og.photo"
                                    3 -> "og.video"
                                    else -> return
                                }

                                // The four states together describe one attachment: type, URI
                                // string, byte size and bitmap.
                                androidx.activity.s.u0(viewModel.questionLikeState, mediaType)
                                androidx.activity.s.u0(viewModel.questionReportState, uri.toString())
                                androidx.activity.s.u0(viewModel.questionDeleteState, fileSize)
                                // A non-null questionEditState hides the placeholder actions in
                                // updatePlaceholderVisibility. It also triggers the observer
                                // registered at the end of onCreateView.
                                androidx.activity.s.u0(viewModel.questionEditState, resource)

                                // The decoded bitmap is shown as a preview on toggleIcon, and
                                // enabledFlag is set for the layout's bindings.
                                binding.toggleIcon.setImageBitmap(resource)
                                binding.enabledFlag = true
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
    }
    
    companion object {
        /**
         * Maps 1 to {type=post}, 2 to {type=question}, and any other number to null. For example,
         * buildAnalyticsParams(3) returns null.
         */
        fun buildAnalyticsParams(postType: Int): Map<String, String>? {
            val name: String

            if (postType == 1) {
                name = "post"
            }
            else if (postType == 2) {
                name = "question"
            }
            else {
                return null
            }

            return mapOf("type" to name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast expects the application's component to be an AppComponent. Any other type
        // throws ClassCastException here.
        val component: AppComponent = OGApplication.getComponent() as AppComponent

        // viewModel and the lateinit fields are assigned before the binding is made and before
        // onViewCreated, which reads iPref.
        viewModel = component.communityViewModelProvider.get()

        reviewManager = component.clockProvider.get()
        supportUtil = component.subscriptionProvider.get()
        iPref = component.configProvider.get()
        // - Create binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_share, container, false)


        // - Populate the name of the user that is logged in.
        val owner = OGUser.currentUser
        // The formatted time is not used.
        ZonedDateTime.now().format(DateTimeFormatter.ofPattern("h:mm a"))
        // Falls back to "Me" when no user is logged in or the user has no full name.
        binding.title = owner?.fullName ?: "Me"
        // executePendingBindings applies the title at once instead of on the next frame.
        binding.executePendingBindings()

        // - Listen for text changes to update the placeholder.
        binding.titleInput.addTextChangedListener(this)
        // The same watcher serves both inputs, so placeholder visibility follows whichever field
        // was edited last.
        binding.tagInput.addTextChangedListener(this)

        // - Listen for type changes.
        binding.positiveButton.setOnClickListener(io.intercom.android.sdk.helpcenter.search.SwitchingClickListener(this, 3))
        binding.negativeButton.setOnClickListener(FragmentClickListener(this, 2))

        // - Show the user picture.
        binding.communityShareScreenAvatar.apply {
            clipToOutline = true
            androidx.compose.ui.graphics.colorspace.f.Z0(this, OGUser.currentUser?.avatarUrlWithFallback)
        }

        binding.sendButton.setOnClickListener(io.intercom.android.sdk.helpcenter.search.RoutingClickListener(this, 5))

        binding.rightIcon.setOnClickListener(ActionClickListener(this, 2))

        binding.toggleIcon.setOnClickListener(AccountSetupClickListener(this, 2))

        // The handler first derives a validation code from postType and the matching input. It
        // then either builds and queues the item or shows an error.
        binding.communityShareUploadButton.setOnClickListener(DebouncedClickListener { view ->

            // 0: valid, 1: empty content, 2: question title too long, -1: unknown post type.
            val validationReasonId: Int = when (postType) {
                1 -> {
                    // Posts are checked on titleInput only. messageInput plays no part for type 1.
                    if (binding.titleInput.text.toString().isEmpty()) 1 else 0
                }
                2 -> {
                    val title = binding.tagInput.text.toString()
                    if (title.isEmpty()) {
                        1
                    }
                    else {
                        // Worked example: a question title of 161 characters gives 2, one of 160
                        // gives 0, and an empty one gives 1.
                        if (title.length > 160) 2 else 0
                    }
                }
                else -> {
                    -1
                }
            }

            // newObject stays null only on the error branch. For types 1 and 2 with code 0, it
            // ends as the item just built.
            var newObject: OGObject? = null
            // canBeSent can be true only for types 1 and 2, because any other type gives -1.
            val canBeSent = validationReasonId == 0
            if (canBeSent) {
                if (postType == 1) {
                    val content = binding.titleInput.text.toString()

                    // Immediately clear out the content data.

                    val contentResourceType = viewModel.questionLikeState.value
                    val contentResourceUri = viewModel.questionReportState.value
                    val contentResourceFileSize = viewModel.questionDeleteState.value
                    val contentResourceBitmap = viewModel.questionEditState.value
                    
                    // The four media values are copied into locals before clearDetailStates, and
                    // all code below uses the locals. Clearing the states therefore cannot change
                    // what gets posted.
                    viewModel.clearDetailStates()

                    // - Create an optimistic post (pending upload) and inject into result.
                    val optimisticPost = OGCommunityPost()
                    optimisticPost.owner = OGUser.currentUser
                    optimisticPost.text = content
                    optimisticPost.community = OGCommunityManager.currentCommunity
                    optimisticPost.createdAt = ZonedDateTime.now()
                    optimisticPost.updatedAt = optimisticPost.createdAt
                    // pendingUpload marks the item as not yet uploaded. The worker enqueued below
                    // carries the data for the upload.
                    optimisticPost.pendingUpload = true
                    val storyType: String
                    
                    // Media goes on the post when type, bitmap and URI are all set, whatever
                    // fileSize is. For example, a picked photo gives storyType
                    // og.newsfeed-story.resourceFile.image, with the bitmap's width and height.
                    if (contentResourceType != null && contentResourceBitmap != null && contentResourceUri != null) {
                        if (contentResourceType == "og.photo") {
                            storyType = "og.newsfeed-story.resourceFile.image"
                        } else if (contentResourceType == "og.video") {
                            storyType = "og.newsfeed-story.resourceFile.video"
                        } else {
                            // A media type other than photo or video still gets a resource file,
                            // but with the text story type.
                            storyType = "og.newsfeed-story.text"
                        }
                        optimisticPost.mediaWidth = contentResourceBitmap.width
                        optimisticPost.mediaHeight = contentResourceBitmap.height
                        
                        val optimisticResourceFile = OGResourceFile()
                        optimisticResourceFile.type = contentResourceType
                        optimisticResourceFile.mobileUrl = contentResourceUri
                        optimisticPost.resourceFiles = listOf(optimisticResourceFile)
                    }
                    else {
                        storyType = "og.newsfeed-story.text"
                    }

                    // The feed wrapper uses the post's own objectId, the "newsfeed-story" kind and
                    // a zero final argument.
                    val optimisticFeedResult = OGCommunityFeedPostResult(
                        optimisticPost,
                        optimisticPost.objectId,
                        "newsfeed-story",
                        0
                    )
                    // The pending update is added before the invalidate, so the reloaded feed can
                    // include the new post. The ?. call skips the reload when no data source
                    // exists.
                    viewModel.communityRepository.addPendingUpdate(optimisticFeedResult)
                    viewModel.communityFeedDataSourceFactory.dataSource?.invalidate()
                    
                    val workerData = bundleOf(
                        "postContent" to content,
                        "postStoryType" to storyType
                    )
                    
                    // Unlike the check above, this one also needs the file size. With all four
                    // present, the worker gets the URI, type, size, width and height.
                    if (contentResourceUri != null && contentResourceType != null && contentResourceFileSize != null && contentResourceBitmap != null) {
                        workerData.putString("contentResourceURI", contentResourceUri)
                        workerData.putString("contentResourceType", contentResourceType)
                        workerData.putLong("contentResourceFileSize", contentResourceFileSize)
                        workerData.putInt("contentResourceWidth", contentResourceBitmap.width)
                        workerData.putInt("contentResourceHeight", contentResourceBitmap.height)
                    }
                    
                    // The work request is tied to the item's objectId, the POST entity type and
                    // the current community id.
                    val communityWorkRequest = OGCommunityShareWorker.buildWorkRequest(
                        optimisticPost.objectId,
                        CommunityEntityType.POST,
                        OGCommunityManager.currentCommunityId,
                        workerData
                    )

                    // The work is enqueued through the application context, and this screen is
                    // popped right after.
                    WorkManager.getInstance(OGApplication.getAppContext()).enqueue(communityWorkRequest)
                    
                    viewModel.prefsUtil.onCommunityShare()

                    newObject = optimisticPost
                } else if (postType == 2) {
                    // Questions take their title from tagInput and their description from
                    // messageInput. Only the title is checked.
                    val title = binding.tagInput.text.toString()
                    val description = binding.messageInput.text.toString()

                    // Immediately clear out the content data.
                    val contentResourceType = viewModel.questionLikeState.value
                    val contentResourceUri = viewModel.questionReportState.value
                    val contentResourceFileSize = viewModel.questionDeleteState.value
                    val contentResourceBitmap = viewModel.questionEditState.value
                    
                    // As for posts, the locals above are read before the states are cleared.
                    viewModel.clearDetailStates()

                    // - Create an optimistic question (pending upload) and inject into result.
                    val optimisticQuestion = OGCommunityQuestion()
                    optimisticQuestion.owner = OGUser.currentUser
                    optimisticQuestion.title = title
                    optimisticQuestion.description = description
                    optimisticQuestion.community = OGCommunityManager.currentCommunity
                    optimisticQuestion.createdAt = ZonedDateTime.now()
                    optimisticQuestion.updatedAt = optimisticQuestion.createdAt
                    optimisticQuestion.pendingUpload = true
                    // Unlike posts, a question gets a resource file when only type and URI are
                    // set, and no media width or height is stored on it.
                    if (contentResourceType != null && contentResourceUri != null) {
                        val contentResourceFile = OGResourceFile()
                        contentResourceFile.type = contentResourceType
                        contentResourceFile.mobileUrl = contentResourceUri
                        optimisticQuestion.resourceFiles = listOf(contentResourceFile)
                    }

                    // The question wrapper uses the "question" kind string in place of
                    // "newsfeed-story".
                    val optimisticFeedResult = OGCommunityFeedQuestionResult(
                        optimisticQuestion,
                        optimisticQuestion.objectId,
                        "question",
                        0
                    )
                    viewModel.communityRepository.addPendingUpdate(optimisticFeedResult)
                    viewModel.communityFeedDataSourceFactory.dataSource?.invalidate()
                    
                    val workerData = bundleOf(
                        "questionTitle" to title,
                        "questionDescription" to description
                    )
                    
                    // Same rule as for posts: media keys go to the worker only when all four media
                    // values are present.
                    if (contentResourceUri != null && contentResourceType != null && contentResourceFileSize != null && contentResourceBitmap != null) {
                        workerData.putString("contentResourceURI", contentResourceUri)
                        workerData.putString("contentResourceType", contentResourceType)
                        workerData.putLong("contentResourceFileSize", contentResourceFileSize)
                        workerData.putInt("contentResourceWidth", contentResourceBitmap.width)
                        workerData.putInt("contentResourceHeight", contentResourceBitmap.height)
                    }

                    val communityWorkRequest = OGCommunityShareWorker.buildWorkRequest(
                        optimisticQuestion.objectId,
                        CommunityEntityType.QUESTION,
                        OGCommunityManager.currentCommunityId,
                        workerData
                    )

                    WorkManager.getInstance(OGApplication.getAppContext()).enqueue(communityWorkRequest)
                    
                    viewModel.prefsUtil.onCommunityShare()

                    newObject = optimisticQuestion
                }

                // - Show a toast to inform user that the story is uploading.
                Toast.makeText(
                    context,
                    R.string.community_share_uploading,
                    Toast.LENGTH_LONG
                ).show()

                r_2.z(this)

                // - Leave the share screen.
                m_2.C(this).popBackStack()

                // The review request comes after leaving the screen and receives the new item's
                // objectId.
                reviewManager.requestReview(m_2.C(this), ReviewContext.COMMUNITY_POST, newObject?.objectId)
            } else {
                val errorTitle: String
                val errorMessage: String

                // Codes 1 and 2 get specific messages. -1 and any other code fall through to the
                // unknown-error strings.
                when (validationReasonId) {
                    1 -> {
                        errorTitle = getString(R.string.community_share_error_empty_title)
                        errorMessage = getString(R.string.community_share_error_empty_message)
                    }
                    2 -> {
                        errorTitle = getString(R.string.community_share_error_question_title_limit_title)
                        errorMessage = getString(R.string.community_share_error_question_title_limit_message)
                    }
                    else -> {
                        errorTitle = getString(R.string.community_share_error_unknown_title)
                        errorMessage = getString(R.string.community_share_error_unknown_message)
                    }
                }

                r_2.U(this, errorTitle, errorMessage)
            }

            // The event is sent on both success and validation failure, with the postType at click
            // time.
            x.D(
                "community-new-post-pressed-post",
                buildAnalyticsParams(postType)
            )
        })

        // - Explicitly clip the optionsLayout
        binding.optionsLayout.clipToOutline = true

        // - Default to the post type.
        binding.count = 1
        // These defaults match postType's starting value of 1, so the buttons agree with the field
        // until applyPostType changes them.
        binding.positiveButton.isSelected = true
        binding.negativeButton.isSelected = false

        // - Observe the login state.
        val loggedInObserver = MultiActionListener(this, 5)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so they do
        // not outlive this binding.
        AuthUtil.loggedIn.observe(viewLifecycleOwner, loggedInObserver)

        val callback = ActionCallback(this, 6)
        // questionEditState holds the picked bitmap, so this callback runs whenever that state
        // changes.
        viewModel.questionEditState.observe(viewLifecycleOwner, callback)

        return binding.root
    }
}
