/*
 * Dialog item handler that maps the chosen list index to a report reason and reports the profile
 * whose user id is stored in the fragment arguments.
 */
package life.ongo.android.app.fragments.profile

import android.content.DialogInterface
import life.ongo.android.app.models.local.community.CommunityReportReason

class ReportReasonClickListener(
        private val fragment: ProfileFragment
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        val userId = fragment.arguments?.getString("Arg : User Id") ?:
            return

        // Indexes 0 to 2 pick fixed reasons; any other which value, e.g. 3, becomes OTHER.
        val reason = when(which) {
            0 -> CommunityReportReason.OFFENSIVE
            1 -> CommunityReportReason.INAPPROPRIATE
            2 -> CommunityReportReason.SPAM
            else -> CommunityReportReason.OTHER
        }

        fragment.profileViewModel.reportProfile(userId, reason.value)

    }
}
