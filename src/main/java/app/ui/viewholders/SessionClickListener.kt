/*
 * On click, builds directions for one session from its objectId, both flags and the session itself
 * through SessionNavigationHelper. It then passes them, with the clicked view's NavController, to
 * r0_2.j.
 */
package app.ui.viewholders

import android.view.View
import androidx.compose.material.r0_2
import androidx.navigation.Navigation
import life.ongo.android.app.models.api.session.OGSession
import navigation.SessionNavigationHelper

class SessionClickListener(
    private val session: OGSession, private val isDownloadable: Boolean, private val isOpenable: Boolean,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val directions = SessionNavigationHelper.createDirections(
                session.objectId, isDownloadable, isOpenable, session
            )
            r0_2.j(
                Navigation.findNavController(view),
                directions
            )
        }
    }
