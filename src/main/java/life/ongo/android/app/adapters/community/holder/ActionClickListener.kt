/*
 * Handles a click by running one of five actions chosen by the integer type given at construction.
 * Each action casts the untyped target to the one class that action needs. Type 0 logs, 1 reports
 * from a report dialog, 2 works on a share fragment, 3 on a run tracker and any other value on a
 * url fragment. The casts are unchecked, so a target that does not match its type throws
 * ClassCastException on click.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.compose.animation.core.r_2
import androidx.fragment.app.n_2
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.run_tracker.BaseRunnerTracker
import life.ongo.android.app.fragments.session.info.SessionInfoUrlFragment
import life.ongo.android.app.models.local.community.CommunityReportReason
import logging.ErrorLogger

class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every value outside 0 to 3, negatives included, falls through to openUrl.
        when (type) {
            0 -> logCameraClick()
            1 -> sendReport()
            2 -> showAttachmentOptions()
            3 -> toggleAudioPlayback()
            else -> openUrl()
        }
    }

    private fun logCameraClick() {
        ErrorLogger.log("camera")
    }

    private fun sendReport() {
        val reportDialog = target as CommunityReportDialogFragment
        // The dialog is dismissed before the options are read, so it closes even when no
        // optionSheet is set.
        reportDialog.dismiss()
        // Without an optionSheet nothing is reported.
        reportDialog.optionSheet?.let { listener ->
            val reason = when {
                // The checks run in order, so the first true option wins: options two and three
                // both true give INAPPROPRIATE, and none true or all null give OTHER.
                reportDialog.optionOneSelected.get() == true -> CommunityReportReason.OFFENSIVE
                reportDialog.optionTwoSelected.get() == true -> CommunityReportReason.INAPPROPRIATE
                reportDialog.optionThreeSelected.get() == true -> CommunityReportReason.SPAM
                else -> CommunityReportReason.OTHER
            }
            // The listener gets only the reason's value, not the enum.
            listener.onValueEntered(reason.value)
        }
    }

    private fun showAttachmentOptions() {
        val shareFragment = target as CommunityShareFragment
        shareFragment.showAttachmentOptions()
    }

    private fun toggleAudioPlayback() {
        val baseFragment = target as BaseRunnerTracker
        baseFragment.apply {
            // If the fragment has no context, n_2.f is not called.
            context?.let { n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.AUDIO_PLAY_PAUSE", it) }
        }
    }

    private fun openUrl() {
        val fragment = target as SessionInfoUrlFragment
        // A missing arguments bundle or url key passes null on to r_2.G.
        r_2.G(fragment, fragment.arguments?.getString("url"))
    }
}
