/*
 * Keeps the edit dialog's Save button in step with the title field. On every change it rechecks
 * both inputs, ignoring whitespace, and passes the result to
 * CommunityBaseFragment.updatePositiveButton.
 */
package life.ongo.android.app.fragments.community

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import ui.binding.EditDialogBinding

class EditTitleWatcher(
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
        isTitleNotEmpty = s.toString().trim().isNotEmpty()
        // The description is read fresh from firstInput because a separate watcher tracks it. For
        // non-questions the title result is computed but does not affect Save.
        isDescriptionNotEmpty = binding.firstInput.text.toString().trim().isNotEmpty()

        CommunityBaseFragment.updatePositiveButton(dialog, isQuestion, isDescriptionNotEmpty, isTitleNotEmpty)

    }
}
