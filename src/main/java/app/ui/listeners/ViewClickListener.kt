/*
 * Handles one click in one of two ways, chosen by kind. Kind 1 passes a download to the view
 * holder's listener. Any other kind opens the session held by a preview presenter, from inside the
 * preview fragment. That path builds an action to the payment fragment for some premium sessions
 * and otherwise starts SessionActivity.
 */
package app.ui.listeners

import android.view.View
import androidx.compose.material.r0_2
import androidx.compose.animation.core.m_2
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.library.SessionPreviewFragmentDirections
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import sessiondownloads.SessionViewHolder

/**
 * One listener serves two click targets. kind decides how first and second are cast, so the pair
 * passed in must match the kind or onClick throws ClassCastException.
 */
class ViewClickListener(private val first: Any, private val second: Any,
                        private val kind:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val downloadResult = first as DownloadResult
                val holder = second as SessionViewHolder
                // Only a COMPLETE download is passed on. Any other state does nothing, and a null
                // listener on the holder also drops the click.
                if (downloadResult.state == SessionDownloadState.COMPLETE) {
                    holder.listener?.onSessionSelected(downloadResult)
                }
            }
            else -> {
                val presenter = first as SessionPreviewPresenter
                val fragment = second as SessionPreviewFragment
                // Inside apply, navArgs and startActivityForResult resolve against the fragment.
                fragment.apply {
                    val session = presenter.session
                    session?.apply {
                        val id = objectId
                        // A null session or a null objectId ends the click with no action.
                        if (id != null) {
                            val isPremium = this.isPremium
                            // All four must hold: a premium session, a community that allows
                            // payments, loggedIn explicitly false (a null value fails == false),
                            // and not preview mode. For example, a logged-in user opening a
                            // premium session goes to SessionActivity.
                            if (isPremium && OGCommunityManager.community?.allowPayments == true && AuthUtil.loggedIn.value == false  && !navArgs.isPreview) {
                                // Only type "og.go-session" maps to LIBRARY_SINGLE; any other
                                // type, null included, gets LIBRARY_PROGRAM.
                                val context = if (session.type == "og.go-session") PaywallContext.LIBRARY_SINGLE else PaywallContext.LIBRARY_PROGRAM
                                val action =
                                    SessionPreviewFragmentDirections.actionSessionPreviewFragmentToPaymentFragment(
                                        null,
                                        context.context,
                                        false
                                    )
                                r0_2.j(m_2.C(fragment), action)
                            } else {
                                val intent = SessionActivity.createIntent(fragment.requireContext(), id, navArgs.isPreview)
                                // The result comes back to the fragment tagged with request code
                                // 1.
                                startActivityForResult(intent, 1)
                            }
                        }
                    }
                }

            }
        }
    }
}
