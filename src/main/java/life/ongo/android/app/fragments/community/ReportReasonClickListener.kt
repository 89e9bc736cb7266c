/*
 * Handles the choice in a report dialog. It maps the tapped index to a report reason, sends the
 * report through the view model with the target and paging values, then calls r_2.U with the
 * fragment and the two success strings.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import androidx.compose.animation.core.r_2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.community.CommunityEntity
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.community.CommunityReportReason
import life.ongo.android.app.viewmodels.CommunityViewModel

class ReportReasonClickListener(
        private val viewModel: CommunityViewModel,
        private val entityId: String,
        private val entityType: CommunityEntityType,
        private val target: CommunityEntity?,
        private val pageIndex: Int?,
        private val pageSize: Int?,
        private val fragment: CommunityBaseFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Indexes 0 to 2 map to offensive, inappropriate and spam; any other index, including the
        // negative dialog button constants, falls back to OTHER.
        val reason = when (which) {
            0 -> CommunityReportReason.OFFENSIVE
            1 -> CommunityReportReason.INAPPROPRIATE
            2 -> CommunityReportReason.SPAM
            else -> CommunityReportReason.OTHER
        }

        viewModel.reportEntity(entityId, entityType, reason.value, target, pageIndex, pageSize)
        r_2.U(
            fragment,
            fragment.getString(R.string.community_report_success_title),
            fragment.getString(R.string.community_report_success_message)
        )
    }
}
