/*
 * Keeps the edit dialog's Save button in step with the description field. On every change it
 * rechecks both inputs, ignoring whitespace, and passes the result to
 * CommunityBaseFragment.updatePositiveButton.
 */
package life.ongo.android.app.fragments.community

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import ui.binding.EditDialogBinding

class EditDescriptionWatcher(
    private var isDescriptionNotEmpty: Boolean,
    private var isTitleNotEmpty: Boolean,
    private val binding: EditDialogBinding,
    private val fragment: CommunityBaseFragment,
    private val dialog: AlertDialog,
    private val isQuestion: Boolean
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        isDescriptionNotEmpty = s.toString().trim().isNotEmpty()
        // The title is read fresh from secondInput because a separate watcher tracks it. Example:
        // description "  " on a question disables Save whatever the title holds.
        isTitleNotEmpty = binding.secondInput.text.toString().trim().isNotEmpty()

        CommunityBaseFragment.updatePositiveButton(dialog, isQuestion, isDescriptionNotEmpty, isTitleNotEmpty)
    }
}
