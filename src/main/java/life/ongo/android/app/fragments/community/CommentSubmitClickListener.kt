/*
 * Handles the confirm button of an edit dialog for a community post, comment or answer. It reads
 * the dialog's text fields and, when the target is a comment or answer, copies the new description
 * into that object in place; a null or other target is left alone. It then builds a request body,
 * hides the soft keyboard and hands everything to the view model's edit call.
 */
package life.ongo.android.app.fragments.community

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import ui.binding.EditDialogBinding
import app.community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel
import api.PostUpdate
import api.service.TitleDescription

class CommentSubmitClickListener(
        private val binding: EditDialogBinding,
        private val target: CommunityEntity?,
        private val hasTitle: Boolean,
        private val fragment: CommunityBaseFragment,
        private val viewModel: CommunityViewModel,
        private val entityId: String,
        private val entityType: CommunityEntityType,
        private val parentId: Int?,
        private val replyId: Int?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val description = binding.firstInput.text.toString()

        (target as? OGCommunityComment)?.comment?.setText(description)
        (target as? OGCommunityAnswer)?.setText(description)

        // Without a title only the description is sent; with one, secondInput supplies the title
        // and both go into a TitleDescription.
        val body = if (!hasTitle) {
            PostUpdate(description)
        } else {
            val title = binding.secondInput.text.toString()
            TitleDescription(title, description)
        }

        (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
            hideSoftInputFromWindow(binding.firstInput.windowToken, 0)
        }

        viewModel.editEntity(entityId, entityType, body, target, parentId, replyId)
    }

}
