/*
 * Runs one of several click actions chosen by kind, casting the untyped target to the type that
 * kind expects; pairing a kind with the wrong target type throws ClassCastException only when
 * clicked.
 */
package app.ui.actions

import android.view.View
import androidx.compose.animation.core.m_2
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.library.ProgramVideoFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment

class ClickAction(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as () -> Any?).invoke()
            1 -> with(target as CommunityReportDialogFragment) {
                // Options are reset first and optionOneSelected is set afterwards, so the reset
                // cannot clear the new selection.
                resetOptions().also { optionOneSelected.set(true) }
            }
            2 -> with(target as ProgramVideoFragment) { activity?.onBackPressed() }
            3 -> with(target as PreviewTracksFragment) { m_2.C(this).navigateUp() }
            else -> (target as (View) -> Unit).invoke(v)
        }
    }
}
