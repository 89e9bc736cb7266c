/*
 * On any dialog button, ignoring which, passes the notes fragment to m_2.C and calls popBackStack
 * on the result.
 */
package life.ongo.android.app.fragments.session.summary

import android.content.DialogInterface
import androidx.compose.animation.core.m_2

class SessionSummaryNotesDialogClickListener(
  val notesFragment: SessionSummaryNotesFragment,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    m_2.C(notesFragment).popBackStack()
  }
}
