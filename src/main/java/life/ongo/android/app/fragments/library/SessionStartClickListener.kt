/*
 * Starts the session activity when a view is clicked. The session id comes from the fragment's
 * library view model and the expert flag from its navigation arguments. The result is awaited
 * under request code 1.
 */
package life.ongo.android.app.fragments.library

import android.view.View

import life.ongo.android.app.activities.SessionActivity

class SessionStartClickListener(private val fragment: SessionPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sessionId = fragment.libraryViewModel.sessionId()
        val isExpert = fragment.navArgs.isExpert

        val intent = SessionActivity.createIntent(fragment.requireContext(), sessionId, isExpert, true)
        fragment.startActivityForResult(intent, 1)
    }
}
