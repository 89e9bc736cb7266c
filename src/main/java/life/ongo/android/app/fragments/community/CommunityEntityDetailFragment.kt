/*
 * Shows one community post or question with its replies in a list, plus a reply box that can carry
 * a picked photo or video. onCreateView gets the view model, wires the list, the buttons and
 * pull-to-refresh, and then calls setupObservers, which ends by calling loadEntity. loadEntity
 * reads the entity type from the navigation arguments or, when that is "unknown", from the
 * deep-link intent. The view model's LiveData values then set the adapter's rows and the reply
 * button's label. A picked file comes back through onActivityResult and is decoded by Glide into
 * EntityImageTarget, which stores the attachment in the view model and shows its preview.
 */
package life.ongo.android.app.fragments.community

import community.adapters.CommunityEntityAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.binding.CommunityEntityDetailBindingBase
import kohii.v1.core.MemoryMode
import kohii.v1.exoplayer.Kohii
import kotlin.jvm.internal.Ref
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.ReviewManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import logging.ErrorLogger

/**
 * Implements TextWatcher so that every edit of the reply input re-checks whether the reply button
 * may be enabled.
 */
class CommunityEntityDetailFragment : CommunityBaseFragment(), TextWatcher {
  lateinit var binding: CommunityEntityDetailBindingBase
  val navArgs by navArgs<CommunityEntityDetailFragmentArgs>()
  lateinit var manager: ReviewManager
  val adapter = CommunityEntityAdapter(this)

  override fun onEdit(entityId:String?, videoUrl:String?){
    val bundle = bundleOf("entityId" to entityId, "videoUrl" to videoUrl)
    findNavController().navigate(R.id.communityVideoFragment, bundle)
  }

  /**
   * Returns the navigation argument unless it is "unknown", in which case it falls back to the
   * launching intent's URI. For example, host "question" gives "question", and a path such as
   * "/x/post/9" gives "newsfeed-story". The "post" check runs first, so a path containing both
   * words counts as a post. If nothing matches, "unknown" is returned.
   */
  fun getEntityType(): String? {
    val argumentType =  navArgs.type

    if (argumentType == "unknown") {
      val uriHost = activity?.intent?.data?.host
      ErrorLogger.log("URIHost: $uriHost")

      if (uriHost == "newsfeed-story" || uriHost == "question") return uriHost

      val uriPath = activity?.intent?.data?.path
      ErrorLogger.log("URIPath: $uriPath")

      if (uriPath?.contains("post") == true) return "newsfeed-story"
      if (uriPath?.contains("question") == true) return "question"
    }

    return argumentType
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 2 returns a picked photo, 3 a picked video
    if ((requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK && data != null) {
      // The size stays 0 when the query returns null, the cursor is empty or it has no size
      // column.
      data.data?.let { uri ->
        val fileDetails = Ref.LongRef()
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
          val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
          if (sizeIndex >= 0 && cursor.moveToFirst()) {
            fileDetails.element = cursor.getLong(sizeIndex)
          }
        }

        // Photos and videos are both decoded to a Bitmap; the target is told which request it
        // serves so it can label the attachment.
        Glide.with(requireContext())
            .asBitmap()
            .load(uri)
            .into(EntityImageTarget(requestCode, this, uri, fileDetails))
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val appComponent = OGApplication.AppComponentProvider.component

    // Assigned before the listeners and observers below read viewModel.
    viewModel = appComponent.communityViewModelProvider.get()
    manager = appComponent.clockProvider.get()
    binding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_community_entity_detail,container,false)

    val recyclerView = binding.communityEntityDetailRecyclerView

    with(recyclerView) {
      setHasFixedSize(false)
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      adapter = this@CommunityEntityDetailFragment.adapter
      setBackgroundColor(context.getColor(R.color.onboardingBackground))
      overScrollMode = View.OVER_SCROLL_NEVER
    }

    // Clips the avatar's drawing to its outline so the image takes the view's outline shape.
    binding.avatar.clipToOutline = true
    androidx.compose.ui.graphics.colorspace.f.Z0(binding.avatar, OGUser.currentUser?.avatarUrlWithFallback)

    binding.replyInput.addTextChangedListener(this)

    binding.attachmentButton.setOnClickListener {
      ImageSnippet.pickMedia(this)
    }

    binding.attachmentRemoveButton.setOnClickListener {
      // Clears the feed states, which is where EntityImageTarget stored the attachment, so the
      // removed file is not sent.
      viewModel.clearFeedStates()
      binding.attachmentVisible = false
    }

    binding.replyButton.setOnClickListener {
      ImageSnippet.handleUserSubmitActivated(this, binding)
    }

    setupObservers()

    binding.refreshLayout.setOnRefreshListener {
      // Pull-to-refresh rebinds the rows already in the adapter and reloads the open entity, which
      // loadEntity would skip as already loaded. The spinner itself is driven by viewModel.loading.
      adapter.notifyDataSetChanged()
      when (viewModel.currentEntityType.value) {
        CommunityEntityType.POST -> viewModel.communityPostDetailDataSourceFactory.dataSource?.invalidate()
        CommunityEntityType.QUESTION -> viewModel.communityQuestionDetailDataSourceFactory.dataSource?.invalidate()
        else -> binding.refreshLayout.isRefreshing = false
      }
    }

    return binding.root
  }

  private fun setupObservers() {
    viewModel.loading.observe(viewLifecycleOwner, { loading ->
      binding.refreshLayout.isRefreshing = loading
    })


    viewModel.currentEntityType.observe(viewLifecycleOwner, { entityType ->
      adapter.loadEntityType(
        entityType,
        viewModel.postDetailList.value, viewModel.questionDetailList.value
      )

      when (entityType) {
        CommunityEntityType.POST-> {
          with(binding.replyButton) {
            setText(R.string.community_question_reply_post)
            isVisible = true
          }
        }
        CommunityEntityType.QUESTION-> {
          with(binding.replyButton) {
            setText(R.string.community_question_reply_add)
            isVisible = true
          }
        }
        else -> {}
      }
    })

    // Each list is shown only while its entity type is the one open.
    viewModel.postDetailList.observe(viewLifecycleOwner, Observer { newsfeedItems ->
      if (newsfeedItems != null && viewModel.currentEntityType.value == CommunityEntityType.POST) adapter.submitList(newsfeedItems)
    })

    viewModel.questionDetailList.observe(viewLifecycleOwner, Observer { list ->
      if (list != null && viewModel.currentEntityType.value == CommunityEntityType.QUESTION) adapter.submitList(list)
    })

    // Runs last so every observer is registered before loading starts and no result is missed.
    loadEntity()
  }

  fun loadEntity() {
    val entityId = navArgs.entityId
    val type = getEntityType()

    // Any other type, including "unknown", loads nothing.
    if (type == "newsfeed-story") {
      viewModel.loadPost(entityId)
    } else if (type == "question") {
      viewModel.loadQuestion(entityId)
    }
  }

  fun updateSubmitState() {
    // A null input counts as no text; otherwise the text decides through the check below.
    val hasText = binding.replyInput.text?.toString()
        ?.let { androidx.compose.foundation.layout.e_2.j0(it) } ?: false

    // attachmentVisible is compared with true, so a null value counts as no attachment.
    binding.replyButton.isEnabled = hasText ||
        binding.attachmentVisible == true
  }

  override fun afterTextChanged(s: Editable?) = updateSubmitState()

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // Do nothing
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // Do nothing
  }

  /**
   * Opens the owner's profile, passing the user id under the key "Arg : User Id".
   */
  override fun onOwnerClicked(userId: String?) {
    findNavController().navigate(
        R.id.action_communityEntityFragment_to_communityProfileFragment,
        Bundle().apply { putString("Arg : User Id", userId) },
        androidx.compose.foundation.layout.e_2.E())
  }

  /**
   * A change to a post or question closes this screen by going back; other types are ignored.
   */
  override fun onEntityChanged(type: CommunityEntityType) {
    if (type == CommunityEntityType.POST || type == CommunityEntityType.QUESTION) {
      activity?.onBackPressed()
    }
  }

  override fun onPause() {
    super.onPause()
    androidx.compose.animation.core.r_2.z(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? OGActivity)?.let {
      it.setToolbarContainerVisible(false)
      it.setBottomNavigationVisible(false)
      it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Lets Kohii manage video playback inside the list
    val playbackManager = Kohii[this].register(this, MemoryMode.AUTO)
    // Attaches playback to the list so videos in its rows play in place.
    playbackManager.attach(binding.communityEntityDetailRecyclerView)
  }

  /**
   * Glide target holding the fragment, the picked URI and the size read by onActivityResult until
   * the bitmap is ready.
   */
  private class EntityImageTarget(
      private val requestCode: Int,
      private val fragment: CommunityEntityDetailFragment,
      private val uri: Uri,
      private val ref: Ref.LongRef
  ) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // Maps the request code to the attachment label; any other code returns without changing
      // anything.
      val type = when (requestCode) {
        2 -> "og.photo"
        3 -> "og.video"
        else -> return
      }

      val viewModel = fragment.viewModel
      // Clears the earlier state first, then hands over four values in order: the type label, the
      // URI as a string, the size in bytes (0 if unknown) and the decoded bitmap.
      viewModel.clearFeedStates()
      androidx.activity.s.u0(viewModel.postLikeState, type)
      androidx.activity.s.u0(viewModel.postReportState, uri.toString())
      androidx.activity.s.u0(viewModel.postDeleteState, ref.element)
      androidx.activity.s.u0(viewModel.postEditState, resource)
      fragment.binding.attachmentPreview.setImageBitmap(resource)
      fragment.binding.setAttachmentVisible(true)
      // Enables replying directly, since an attachment alone is enough to send.
      fragment.binding.replyButton.isEnabled = true
    }

    /**
     * Nothing is held here to release; the preview keeps the bitmap it was given.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
      // Do nothing.
    }
  }
}
