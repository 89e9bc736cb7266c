/*
 * Edits the free-text note of the session shown in the summary. The text starts from the
 * presenter's note, and savedNote keeps it as the baseline. Save stores the text through the view
 * model, updates the baseline and closes. Back closes directly when the text matches the baseline.
 * Otherwise it asks first, in a dialog whose confirm button is handled by
 * SessionSummaryNotesDialogClickListener.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.m_2
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import ui.binding.NotesEditorBinding

/**
 * The note about the session whose summary is open. Save stores it; leaving with changes asks
 * first whether to drop them.
 */
class SessionSummaryNotesFragment : Fragment() {

    lateinit var binding: NotesEditorBinding
    lateinit var viewModel: SessionSummaryViewModel

    private var savedNote: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.appComponent as AppComponent).sessionSummaryViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_notes, container, false)

        // With no summary or no note, both the field and the baseline start empty.
        savedNote = viewModel.sessionSummaryPresenter.value?.healthData?.content?.note.orEmpty()
        binding.notesEditText.setText(savedNote)
        showCount()
        binding.notesEditText.doAfterTextChanged { showCount() }

        binding.saveButton.setOnClickListener {
            savedNote = binding.notesEditText.text?.toString().orEmpty()
            viewModel.saveNote(savedNote)
            m_2.C(this).popBackStack()
        }

        // The callback is tied to the view's lifecycle, so it is dropped when the view goes and
        // does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.notesEditText.text?.toString().orEmpty() == savedNote) {
                    m_2.C(this@SessionSummaryNotesFragment).popBackStack()
                } else {
                    // Cancel only closes the dialog, leaving the text and the screen as they are.
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.session_summary_notes_discard)
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(android.R.string.ok, SessionSummaryNotesDialogClickListener(this@SessionSummaryNotesFragment))
                        .show()
                }
            }
        })
        return binding.root
    }

    private fun showCount() {
        // Counts the characters in the field; for example, 12 characters show "12/1000", with
        // MAX_LENGTH used here as the shown limit.
        binding.charCountIndicator.text = "${binding.notesEditText.text?.length ?: 0}/$MAX_LENGTH"
    }

    companion object {
        const val MAX_LENGTH = 1000
    }
}
