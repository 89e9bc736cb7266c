/*
 * Base fragment for community screens that turns list-item actions (like, edit, delete, report,
 * block) into calls on a CommunityViewModel, confirming most of them through dialogs first.
 * viewModel is lateinit and onViewCreated reads it, so it must be assigned before then.
 * onViewCreated observes the view model's blocked, deleted and reported results; each one calls q0
 * on the hosting OGActivity with a success string and then calls the onEntityChanged hook.
 * onEntityAction opens an option bottom sheet for the item's author. A pick there opens the report
 * sheet or a block confirmation, hands off to a supplied listener, or opens the edit, delete or
 * report dialogs defined below. optionDialog and reportDialog hold the open sheets so that a
 * repeated tap cannot open a duplicate.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.q0
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android.R
import app.community.CommunityEntity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.CommunityViewHolderListener.Option
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel
import ui.binding.EditDialogBinding
import community.adapters.CommunityResponseListener

abstract class CommunityBaseFragment : Fragment(), CommunityViewHolderListener,
    CommunityResponseListener {

    companion object {
        // A question needs both a title and a description; other entities only a description
        fun updatePositiveButton(
            dialog: AlertDialog,
            isQuestion: Boolean,
            descriptionNotEmpty: Boolean,
            titleNotEmpty: Boolean
        ) {
            // getButton only finds the button after the dialog has been shown, so every caller
            // must run this after show(). Example: a question with title "  " and description "Hi"
            // gets a disabled button, because the trimmed title is empty.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled =
                if (isQuestion) titleNotEmpty && descriptionNotEmpty else descriptionNotEmpty
        }
    }

    /**
     * Reading this before a subclass assigns it throws, and onViewCreated reads it.
     */
    lateinit var viewModel: CommunityViewModel

    /**
     * Non-null while the option sheet is open. onEntityAction only builds a sheet when this is
     * null, and the sheet's listener sets it back to null in dismiss.
     */
    var optionDialog: CommunityOptionBottomDialog? = null

    /**
     * Set when the report sheet opens from the option sheet. ReportReasonListener.dismiss clears
     * it, which lets a later report sheet open.
     */
    var reportDialog: CommunityReportDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties each observer to the view, so observers do not
        // pile up when the view is re-created. The value is destructured into the author and the
        // entity type, and the type name goes into the message lowercased, e.g. POST becomes
        // "post".
        viewModel.blockedUser.observe(viewLifecycleOwner, { (author, type) ->
            (activity as? OGActivity)?.q0(
                R.id.ogActivityTop,
                getString(R.string.community_block_success, author.fullName, type.name.lowercase()),
                true,
                SnackbarIcon.SUCCESS
            )
            // Lets a subclass refresh after the block. The default body is empty.
            onEntityChanged(type)
        })

        viewModel.deletedEntityType.observe(viewLifecycleOwner, { type ->
            (activity as? OGActivity)?.q0(
                R.id.ogActivityTop,
                getString(R.string.community_delete_success, type?.name?.lowercase()),
                false,
                SnackbarIcon.SUCCESS
            )
            onEntityChanged(type)
        })

        viewModel.reportedEntityType.observe(viewLifecycleOwner, { type ->
            (activity as? OGActivity)?.q0(
                R.id.ogActivityTop,
                getString(R.string.community_report_success_message, type?.name?.lowercase()),
                false,
                SnackbarIcon.SUCCESS
            )
            onEntityChanged(type)
        })
    }

    /**
     * Hook run after a block, delete or report succeeds, with the affected type. It does nothing
     * here, so subclasses override it only when they need to reload.
     */
    open fun onEntityChanged(type: CommunityEntityType) {

    }

    /**
     * true calls likeEntity and false calls unlikeEntity, both with the same id and type.
     */
    override fun onLikeToggled(id: String, type: CommunityEntityType, like: Boolean) {
        if (like) viewModel.likeEntity(id, type)
        else viewModel.unlikeEntity(id, type)
    }

    override fun onEdit(id: String?, description: String?) {

    }

    override fun onDelete(id: String?) {
        r_2.G(this, id)
    }

    override fun onReport(id: String, reason: String?, position: Int?) {

    }

    override fun onOwnerClicked(id: String?) {

    }

    /**
     * Path for callers that know the item's entity, list position and query. These are passed on
     * so the dialogs can hand them to the view model. Other options, such as BLOCK, fall into the
     * empty else and are ignored.
     */
    override fun onOptionSelected(
        id: String,
        type: CommunityEntityType,
        option: Option,
        extras: Bundle?,
        entity: CommunityEntity?,
        position: Int?,
        query: Int,
    ) {
        when (option) {
            Option.EDIT -> showEditDialog(
                id, type, viewModel, extras = extras,
                entity = entity, position = position, query = query
            )
            Option.DELETE -> showDeleteDialog(extras, position, query, id, type, viewModel)
            Option.REPORT -> showReportDialog(
                id, type, viewModel, entity = entity,
                position = position, query = query
            )
            else -> {}
        }
    }

    /**
     * Does nothing when author is null or when a sheet is already open. The id, type, entity,
     * position, query and listener are captured by the sheet's listener and are only used once an
     * option is picked.
     */
    override fun onEntityAction(
        id: String,
        type: CommunityEntityType,
        author: OGUser?,
        extras: Bundle?,
        entity: CommunityEntity?,
        position: Int?,
        query: Int?,
        listener: CommunityResponseListener?
    ) {
        if (author == null) return

        if (optionDialog == null) {
            // The author's id, full name and avatar (avatarUrlWithFallback) are copied into the
            // sheet's arguments under the string keys below.
            val objectId = author.objectId
            val fullName = author.fullName
            val avatarUrl = author.avatarUrlWithFallback
            val dialog = CommunityOptionBottomDialog().apply {
                arguments = Bundle().apply {
                    putString("Arg: User Id", objectId)
                    putString("Arg: User Full Name", fullName)
                    putString("Arg: User Image", avatarUrl)
                }
                optionSheet = object : OptionDialogListener {
                    override fun onOptionPicked(option: Option) {
                        when (option) {
                            Option.REPORT -> {
                                // Only one report sheet can exist at a time: it is created and
                                // shown only when reportDialog is null. It receives the entity,
                                // position and query so that reportEntity gets them later.
                                if (reportDialog == null) {
                                    reportDialog =
                                        CommunityReportDialogFragment().apply {
                                            optionSheet =
                                                ReportReasonListener(
                                                    this@CommunityBaseFragment,
                                                    id,
                                                    type,
                                                    entity,
                                                    position,
                                                    query
                                                )
                                        }
                                    reportDialog?.show(
                                        requireActivity().supportFragmentManager,
                                        "Community Report Bottom Dialog"
                                    )
                                }
                            }
                            Option.BLOCK -> {
                                val model = viewModel
                                // The block is handed to UserEntityClickListener on the positive
                                // button, so it needs a confirming tap.
                                AlertDialog.Builder(this@CommunityBaseFragment.requireContext())
                                    .setTitle(R.string.community_block_dialog_title)
                                    .setMessage(R.string.community_block_dialog_message)
                                    .setPositiveButton(
                                        R.string.block,
                                        UserEntityClickListener(author, type, model)
                                    )
                                    .setNegativeButton(R.string.cancel, CommunityBaseClickListener())
                                    .create()
                                    .show()
                            }
                            else -> {
                                // With a listener, a known entity and a non-null query
                                // (onOptionSelected takes a non-null Int), the pick is delegated
                                // and none of this fragment's dialogs open. Example: EDIT with
                                // query 3 goes only to listener.onOptionSelected.
                                if (listener != null && entity != null && query != null) {
                                    listener.onOptionSelected(
                                        id,
                                        type,
                                        option,
                                        extras,
                                        entity,
                                        position,
                                        query
                                    )
                                    return
                                }
                                // Fallback when that context is missing. The dialogs open with
                                // null entity, position and query, so the view model calls get no
                                // list context.
                                when (option) {
                                    Option.EDIT -> showEditDialog(
                                        id, type, viewModel, extras,
                                        null, null, null
                                    )
                                    Option.DELETE -> showDeleteDialog(extras, null, null, id, type, viewModel)
                                    Option.REPORT -> showReportDialog(
                                        id, type, viewModel,
                                        null, null, null
                                    )
                                    else -> {}
                                }
                            }
                        }
                    }

                    override fun onValueEntered(value: String) {

                    }

                    override fun dismiss() {
                        // Clearing the field lets the next onEntityAction open a new sheet.
                        // Without it, the null check would block every later sheet.
                        optionDialog = null
                    }

                }
            }
            // Assigned before show, so a second tap arriving while the sheet appears is turned
            // away by the null check.
            optionDialog = dialog
            dialog.show(
                requireActivity().supportFragmentManager,
                "Community Option Bottom Dialog"
            )
        }
    }

    /**
     * Builds the edit dialog on an inflated EditDialogBinding prefilled from extras. firstInput
     * gets textDescription, and for questions secondInput gets questionTitle. Save goes to
     * CommentSubmitClickListener along with the binding and list context, and two text watchers
     * then keep Save's enabled state current.
     */
    fun showEditDialog(
        id: String,
        type: CommunityEntityType,
        viewModel: CommunityViewModel,
        extras: Bundle?,
        entity: CommunityEntity?,
        position: Int?,
        query: Int?,
    ) {
        val editDialogText = getString(R.string.community_entity_option_edit)
        val entityText = type.toString()
        val binding: EditDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_community_edit,
                null,
                false
            )
        var isTitleNotEmpty = false
        var isDescriptionNotEmpty = false
        val isQuestion = type == CommunityEntityType.QUESTION
        val isAnswer = type == CommunityEntityType.ANSWER
        val description = extras?.getString("textDescription")
        val title = extras?.getString("questionTitle")
        // Emptiness ignores whitespace, and a missing key counts as empty. So a question with no
        // questionTitle opens with Save disabled.
        isDescriptionNotEmpty = description?.trim()?.isNotEmpty() ?: false
        isTitleNotEmpty = title?.trim()?.isNotEmpty() ?: false
        with(binding) {
            with(firstInput) {
                setText(description)
                // Puts the cursor after the prefilled text. A null description puts it at 0.
                setSelection(description?.length ?: 0)
            }
            if (isQuestion) {
                // Only questions get setEditable(true) and a title in secondInput.
                setEditable(true)
                secondInput.setText(title)
                val attributes = mapOf(
                    "question" to id
                )
                x.D("question-details-edit-question-pressed", attributes)
            } else if (isAnswer) {
                val questionId = extras?.getString("parentId")
                // If parentId is missing, attributes is null instead of a map without the
                // question, and x.D receives null.
                val attributes = questionId?.let {
                    mapOf("question" to it, "answer" to id)
                }
                x.D("question-details-edit-answer-pressed", attributes)
            }
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("$editDialogText $entityText")
            .setView(binding.root)
            .setPositiveButton(
                R.string.save,
                CommentSubmitClickListener(
                    binding,
                    entity,
                    isQuestion,
                    this,
                    viewModel,
                    id,
                    type,
                    position,
                    query
                )
            ).setNegativeButton(R.string.cancel, CommunityBaseClickListener()).create().apply {
                // show() must run before updatePositiveButton below, because that reaches the
                // button through getButton.
                show()
            }
        // Sets the starting state from the prefilled text, because the watchers only react to
        // later edits.
        updatePositiveButton(dialog, isQuestion, isDescriptionNotEmpty, isTitleNotEmpty)
        // Each watcher rereads the other input on every change. So the flags passed in are only
        // starting values and are not shared between the two watchers.
        binding.firstInput.addTextChangedListener(
            EditDescriptionWatcher(
                isDescriptionNotEmpty,
                isTitleNotEmpty,
                binding, this,
                dialog, isQuestion
            )
        )
        binding.secondInput.addTextChangedListener(
            EditTitleWatcher(
                isDescriptionNotEmpty,
                isTitleNotEmpty,
                binding, this,
                dialog, isQuestion
            )
        )
    }

    fun showReportDialog(
        id: String,
        type: CommunityEntityType,
        viewModel: CommunityViewModel,
        entity: CommunityEntity?,
        position: Int?,
        query: Int?,
    ) {
        // Tapping a reason from community_report_reasons goes to ReportReasonClickListener with
        // the list context. Cancel only dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.community_report_dialog_title)
            .setItems(
                R.array.community_report_reasons,
                ReportReasonClickListener(viewModel, id, type, entity, position, query, this)
            ).setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.create().apply {
                show()
                // Only posts and questions get attributes. For answers and any other type, x.D
                // receives null.
                val attributes = when (type) {
                    CommunityEntityType.POST -> mapOf("newsfeed_story" to id)
                    CommunityEntityType.QUESTION -> mapOf("question" to id)
                    else -> null
                }
                x.D("community-feed-select-report", attributes)
            }
    }

    /**
     * open so that subclasses can replace the attachment choices. Picks go to
     * MediaPickerClickListener with this fragment.
     */
    open fun showAttachmentOptions() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.community_attachment_title)
            .setItems(
                R.array.community_attachment_options,
                MediaPickerClickListener(this)
            ).setNegativeButton(R.string.cancel, CommunityBaseClickListener()).create().apply {
                show()
            }
    }

    /**
     * Unlike the edit and report dialogs, this one takes extras, position and query first.
     * Deletion happens only through EntityDialogClickListener on the Delete button, and Cancel
     * goes to CommunityBaseClickListener.
     */
    fun showDeleteDialog(
        extras: Bundle?,
        position: Int?,
        query: Int?,
        id: String,
        type: CommunityEntityType,
        viewModel: CommunityViewModel,
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.community_delete_dialog_title)
            .setMessage(R.string.community_delete_dialog_message)
            .setPositiveButton(
                R.string.delete,
                EntityDialogClickListener(
                    extras,
                    position,
                    query,
                    id,
                    type,
                    viewModel,
                )
            ).setNegativeButton(R.string.cancel, CommunityBaseClickListener()).create().apply {
                show()
            }
    }
}
